/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

//已渲染的开屏广告: 设置监听后展示, 随即关闭
public class CSJSplashAd {
    private final View splashView;

    CSJSplashAd(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText("CSJ splash " + codeId);
        splashView = view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Here setting a listener fires show and close; the real SDK waits until the view displays.
     */
    public void setSplashAdListener(final SplashAdListener listener) {
        TTAdSdk.post(() -> {
            listener.onSplashAdShow(this);
            listener.onSplashAdClose(this, 1);
        });
    }
}
