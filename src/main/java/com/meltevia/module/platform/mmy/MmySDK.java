/*
 * Bridges numbered method calls from the game layer to the ad SDK, analytics and app lifecycle.
 * readMethod switches on the code and forwards the data string to a handler. Code 1 initialises
 * and starts the ad SDK, whose success callback publishes the ad manager that the banner class
 * reads, then tries the splash. Splash, native and reward requests keep small pieces of state
 * here: a stored splash ID and two timestamps that throttle repeated requests.
 */
package com.meltevia.module.platform.mmy;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltevia.layagame.modulebase.PlatformBase;
import com.meltevia.layagame.modulebase.Utils.WindowHelper;
import com.meltevia.module.platform.mmy.CSJAD.BannerAdView;
import com.meltevia.module.platform.mmy.CSJAD.CSJSplashActivity;
import com.meltevia.module.platform.mmy.CSJAD.InsertAdNew;
import com.meltevia.module.platform.mmy.CSJAD.RewardVideoAD;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MmySDK extends PlatformBase {
    private String TAG = "MMY_SDK";

    private String splashID = "";
    private long nativeTime = 15 * 1000;//原生广告时间间隔
    private long nativeShowTime = System.currentTimeMillis() + nativeTime;
    public static long LastVideoTime;

    @Override
    public void readMethod(int Method, String data) {
        // The base class sees the code first; codes not listed below get no further action here.
        super.readMethod(Method, data);
        switch (Method) {

            case -3:
                // An empty UMENG key means analytics were never initialised, so pause and resume
                // reports are skipped.
                if (!WindowHelper.UMENG.equals(""))
                    MobclickAgent.onPause(mactivity );
                break;
            case -2:
                if (!WindowHelper.UMENG.equals(""))
                    MobclickAgent.onResume(mactivity );
                break;
            case -1:
                finishApp(data);
                break;
            case 1:
                initADSDSK(data);
                break;
            case 2:
                initSDK(data);
                break;
            case 3:
                login();
                break;
            case 4:
                SplashAD(data);
                break;
            case 5:
                NativeAD(data);
                break;
            case 6:
                InsertAD(data);
                break;
            //BannerAD
            case 7:
                BannerAD(data);
                break;
            case 8:
                RewardVideoAd(data);
                break;
            //隐藏banner广告
            case -7:
                closeBanner(data);
                break;
            //更多游戏
            case 101:
                moreGame();
                break;
        }
    }

    private void initADSDSK(String msg) {
        // Ad loads elsewhere depend on this succeeding, since MyTTAdManager.ttAdManager is
        // assigned only in the start callback.
        TTAdSdk.init( mactivity , new TTAdConfig.Builder()
                .appId(msg)
                .appName(WindowHelper.getAppName( mactivity ))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(WindowHelper.isApkInDebug( mactivity ))
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                MyTTAdManager.ttAdManager = TTAdSdk.getAdManager();
                // Passing null makes SplashAD launch the splash only if code 4 has already stored
                // an ID.
                SplashAD(null);
            }

            @Override
            public void fail(int code, String msg) {
                Log.d(TAG, "errCode===" + code + ",errMsg===" + msg);
            }
        });

        // Analytics start only when a key is set, which matches the guards on codes -3 and -2.
        if (!WindowHelper.UMENG.equals("")) {
            UMConfigure.preInit(mactivity , WindowHelper.UMENG, "TAP");
            UMConfigure.init(mactivity , WindowHelper.UMENG, "TAP", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    private void InsertAD(String msg) {
        InsertAdNew.getInstance(mactivity).loadAd(msg);
    }

    private void NativeAD(String msg) {
        //时间间隔内跳过请求
        if (System.currentTimeMillis() < nativeShowTime)
            return;
        // Example: a request accepted at time t moves the window to t + 15000, and calls before
        // then return early. The first window counts from construction, so calls in the first 15 s
        // are skipped.
        nativeShowTime = System.currentTimeMillis() + nativeTime;
        // Native requests reuse the interstitial loader and differ only by the throttle.
        InsertAdNew.getInstance(mactivity).loadAd(msg);
    }

    private void SplashAD(String msg) {
        // A non-empty argument only records the slot ID; a later call with null or an empty string
        // does the launch.
        if (msg != null && !msg.equals("")) {
            splashID = msg;
            return;
        }
        if (splashID == null || splashID.equals(""))
            return;
        Intent intensplash = new Intent( mactivity , CSJSplashActivity.class);
        // The splash activity reads the slot ID from this extra.
        intensplash.putExtra("splash_rit", splashID);
         mactivity.startActivity(intensplash);
    }

    private void BannerAD(String data) {
        BannerAdView.getInstance(mactivity).loadAd(data);
    }

    private void closeBanner(String data) {
        BannerAdView.getInstance(mactivity).hide();
    }

    private void finishApp(String data) {
         mactivity.finish();
        // Ends the process after finishing the activity, so nothing else in the app keeps running.
        System.exit(0);
    }

    private void initSDK(String data) {
    }

    private void login() {
    }

    private void moreGame() {
    }

    private void RewardVideoAd(String data) {
        // LastVideoTime starts at 0, so the first request passes. Example: after one accepted at
        // 10000 ms, a call at 14000 (≤ 15000) is refused with a toast.
        if (System.currentTimeMillis() <=LastVideoTime+5000){
            WindowHelper.showToast(mactivity,"广告请求点击过于频繁，请稍后重试");
            return;
        }
        // Updated only on accepted requests, so refused taps do not extend the wait.
        LastVideoTime = System.currentTimeMillis();
         RewardVideoAD.getInstance(mactivity,m_JsCAll).loadAD(data);
    }


}
