/*
 * Loads a rewarded video ad for a code id, shows it right after it loads, and reports the outcome
 * to the JavaScript side through JsCall. One shared instance keeps the activity, the callback
 * target and one native loader built in the constructor. loadAD resets the verification flag,
 * onRewardVerify may set it, and onAdClose reads it to decide whether to send the reward callback.
 * Load failures, the start of playback and video errors each stamp MmySDK.LastVideoTime.
 */
package com.meltevia.module.platform.mmy.CSJAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltevia.layagame.modulebase.JsCall;
import com.meltevia.module.platform.mmy.MmySDK;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

public class RewardVideoAD {
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mAd;
    private static final String TAG = "RewardVideoActivity";
    private Activity mactivity;
    private boolean rewardVerified = false;
    private JsCall m_jsCall;
    private static RewardVideoAD rewardVideoAD;
    /**
     * Only the first call's activity and jsCall are kept; later arguments are not used.
     */
    public static RewardVideoAD getInstance(Activity activity,JsCall jsCall) {
        if (rewardVideoAD == null) {
            rewardVideoAD = new RewardVideoAD(activity,jsCall);
        }
        return rewardVideoAD;
    }
    public RewardVideoAD(Activity activity,JsCall jsCall) {
        mactivity = activity;
        m_jsCall = jsCall;
        mTTAdNative = MyTTAdManager.ttAdManager.createAdNative(activity);
    }

    public void loadAD(String codeId){
        // Reset before each request so a verification from an earlier ad cannot grant a reward
        // when this one closes.
        rewardVerified = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求为实时加载
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,"激励视频失败code"+code+"MSG=="+message);
                // The timestamp is set on failure too, so it is updated whether or not an ad
                // appears.
                MmySDK.LastVideoTime = System.currentTimeMillis();
                Toast.makeText(mactivity,"暂无广告，请稍后再试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mAd = ad;
                showAD();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    private void showAD(){
        if(mAd==null){
            return;
        }
        // Registered before showRewardVideoAd so the callbacks are in place when playback starts.
        mAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                MmySDK.LastVideoTime = System.currentTimeMillis();
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                //奖励已验证时通知JS发放奖励
                if(rewardVerified){
                    // Sent only if onRewardVerify reported true since the last loadAD; closing
                    // without verification sends nothing.
                    m_jsCall.CallBackToJS(10004,93006,null);
                }

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                MmySDK.LastVideoTime = System.currentTimeMillis();
                m_jsCall.CallBackToJS(10004,93007,null);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d(TAG,"激励视频onRewardVerify: "+rewardVerify);
                // A false result does not clear a flag that is already set; only loadAD resets it.
                if(rewardVerify){
                    rewardVerified = true;
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(TAG,"激励视频onRewardArrived: "+isRewardValid);
            }
        });
        mAd.showRewardVideoAd(mactivity);
        // Because the reference is dropped, a call to showAD without a new load returns early.
        mAd = null;
    }
}
