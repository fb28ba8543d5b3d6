/*
 * Loads a full-screen video ad for a given code id through the ad SDK and shows it as soon as it
 * is delivered. A single shared instance holds the activity, the native loader and the ad
 * currently on screen. loadAd clears that ad and requests a new one, and the load callbacks pass
 * the ad to showAD. showAD displays it only when no ad is held, and the ad is released when it
 * closes.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class InsertAdNew {
    private static InsertAdNew insertAD;
    /**
     * The first call fixes the activity; later calls return the same instance and their activity
     * argument is not used.
     */
    public static InsertAdNew getInstance(Activity activity) {
        if (insertAD == null) {
            insertAD = new InsertAdNew(activity);
        }
        return insertAD;
    }

    private static final String TAG = "FullScreenVideoActivity";
    private Activity mactivity;
    private TTFullScreenVideoAd mAd;
    public InsertAdNew(Activity activity) {
        mactivity = activity;
    }

    private TTAdNative mTTAdNative;

    public void loadAd(String codeId) {
        // Clearing the held ad here lets the new ad be shown even if the previous one never
        // reported closing.
        if(mAd!=null){
            mAd = null;
        }
        mTTAdNative = MyTTAdManager.ttAdManager.createAdNative(mactivity);
        //创建全屏视频请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求为实时加载
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "加载失败: 错误码"+code+"===信息"+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Both this callback and the cached callback below call showAD with the ad; the
                // check on mAd there keeps the second call from showing it twice.
                showAD(ad);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                showAD(ad);
            }
        });
    }

    private void showAD(TTFullScreenVideoAd ad) {
        //已有广告在展示时不重复展示
        if (mAd != null) {
            return;
        }
        mAd = ad;
        if (mAd == null) {
            return;
        }
        mAd.showFullScreenVideoAd(mactivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);//展示插屏广告
        mAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                mAd = null;
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }
        });
    }

}
