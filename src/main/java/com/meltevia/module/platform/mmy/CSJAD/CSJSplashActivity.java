/*
 * Loads one splash ad for the code id given in the "splash_rit" extra, using the shared manager
 * held in MyTTAdManager. A successful render puts the ad's view into a bare FrameLayout. The
 * activity finishes when the ad closes, or when loading or rendering fails.
 * MyTTAdManager.ttAdManager must be set before this activity starts, or createAdNative is called
 * on null.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

//开屏广告页, 广告结束或加载、渲染失败时关闭
public class CSJSplashActivity extends Activity {
    private static final String TAG = "CSJSplashActivity";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3500;
    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);
        // A missing extra gives null, which is passed on as the code id.
        String codeId = getIntent().getStringExtra("splash_rit");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        MyTTAdManager.ttAdManager.createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "开屏加载失败: code===" + error.getCode() + ",msg===" + error.getMsg());
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Clearing the container first means only one splash view is ever shown.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
                // The close listener is attached only after a successful render, and every close
                // type finishes the activity.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d(TAG, "onSplashAdShow: ");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        finish();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "开屏渲染失败: code===" + error.getCode() + ",msg===" + error.getMsg());
                finish();
            }
        }, AD_TIME_OUT);
    }
}
