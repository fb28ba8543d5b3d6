/*
 * Wraps one private SharedPreferences file. The typed putter or getter is chosen from the runtime
 * type of the value or default passed in, so reads must use a default of the same type that was
 * written.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.content.Context;
import android.content.SharedPreferences;

//SharedPreferences 存取, 类型由默认值决定
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other type, Long, Float and null included, is stored as its string form: 5L
            // becomes "5" and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply commits in memory at once, so a following get sees the value, but the disk write
        // happens later.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // A default that is neither Integer nor Boolean must be a String or null, else the cast
        // throws ClassCastException. A key stored as another type also makes getString throw.
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
