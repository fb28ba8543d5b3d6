/*
 * Holds app-wide static state (main activity, JS callback, first activity class, config flags)
 * alongside stateless helpers for the app label, debug flag, toasts, connectivity, manifest
 * meta-data and the foreground check. The fields start empty or false and are filled by other
 * code: for example, MainActivity copies UMENG and isPurchasePackage from meta-data in onCreate.
 * The helpers share no state and each works from the Context it is given.
 */
package com.meltevia.layagame.modulebase.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.meltevia.layagame.modulebase.JsCall;

public class WindowHelper {
    public static Activity MainAct;
    public static JsCall jsCall;
    //首个Activity(隐私页)的class
    public static Class<?> firstAct;
    //友盟AppKey, 为空时不接友盟
    public static String UMENG = "";
    public static boolean MustOnline = false;
    public static boolean IS_ONLINE = false;
    //买量包, 上报行为打点
    public static boolean isPurchasePackage = false;

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isApkInDebug(Context context) {
        // A nonzero result of the bitwise AND means the build is marked debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the same result as phoneOnLine.
     */
    public static boolean NetOline(Context context) {
        return phoneOnLine(context);
    }

    //当前有已连接的网络
    public static boolean phoneOnLine(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //读取manifest中的meta-data, 没有时返回null
    public static Object getMetaDate(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Returns the value in the type the manifest parsing gave it, such as a Boolean for
            // true or false. It is null when the app has no meta-data block or the key is missing.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //白包
    public static boolean isWhite(Context context) {
        // Only a Boolean true counts, so a missing key or a string value gives false.
        return Boolean.TRUE.equals(getMetaDate(context, "white_package"));
    }

    //应用进程是否在前台
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null. The list is then fetched a second time for the
        // loop.
        if (manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.processName.equals(context.getPackageName())) {
                // The first process whose name equals the package decides. Only
                // IMPORTANCE_FOREGROUND counts, so a visible but unfocused process gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
