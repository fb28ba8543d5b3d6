/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

//模板 banner 广告, render() 生成它的 View 并回调监听
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
        //每次请求只有一条广告, 没有轮播
    }

    /**
     * Always empty here; the real SDK gives the ad's dislike reasons.
     */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<FilterWord>());
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        //替身广告没有不喜欢按钮
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        //替身广告没有不喜欢按钮
    }

    /**
     * The view is a text label reported at the requested size, not a rendered template as in the
     * real SDK.
     */
    public void render() {
        TTAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            TextView view = new TextView(context);
            view.setText("CSJ banner " + adSlot.codeId);
            Log.d(TTAdSdk.TAG, "banner rendered: " + adSlot.codeId);
            listener.onRenderSuccess(view, adSlot.width, adSlot.height);
            listener.onAdShow(view, 1);
        });
    }

    public void destroy() {
        listener = null;
    }
}
