/*
 * 替身: 穿山甲 (CSJ) 广告SDK, 广告服务, 任何仓库都拿不到. 只有项目调用的成员, 不联网;
 * 结果由请求算出, 和真实SDK一样总是稍后在主线程送达.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

//激励视频广告: 在正常的 Activity 上播放完成并验证奖励, Activity 正在关闭时视频出错, 最后都会关闭
public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays here: all callbacks fire at once with a fixed reward of 1, unlike the real
     * SDK, which plays the video first.
     */
    public void showRewardVideoAd(final Activity activity) {
        TTAdSdk.post(() -> {
            if (listener == null) {
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.d(TTAdSdk.TAG, "rewarded video failed: " + codeId);
                listener.onVideoError();
            } else {
                Log.d(TTAdSdk.TAG, "rewarded video shown: " + codeId);
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, codeId, 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
            }
            listener.onAdClose();
        });
    }
}
