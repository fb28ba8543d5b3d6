/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Only the config is kept here; the real SDK also initializes itself with the context.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    //init 过且有 appId 才启动成功, 结果稍后在主线程回调
    public static void start(final Callback callback) {
        post(() -> {
            if (config == null || config.appId == null || config.appId.isEmpty()) {
                callback.fail(-1, "请先用 appId 初始化");
            } else {
                Log.d(TAG, "started, appId " + config.appId);
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
