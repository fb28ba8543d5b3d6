/*
 * 替身: LayaAir 原生运行时 (游戏引擎, 任何仓库都拿不到). 只有项目调用的成员:
 * CallBackToJS 在 "LayaJS" 标签下打印游戏脚本会收到的 JS 方法和值.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "LayaJS";

    public static void CallBackToJS(Class<?> target, String method, Object value) {
        Log.i(TAG, target.getSimpleName() + "." + method + " " + value);
    }
}
