/*
 * Runs the ad calls of JSBridge through Launcher against the CSJ stub SDK. It checks SDK start,
 * the splash ad, and rewarded, interstitial, native and banner ads by their log lines, toasts and
 * views. openGame first resets the static state a previous test may leave: the platform, the ad
 * manager and the last rewarded-video time. It then launches, agrees to the privacy page and asks
 * for the channel id, which creates the platform the ad calls need. shows() counts full-screen
 * video shows and serves both the interstitial and the native tests.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltevia.module.platform.mmy.CSJAD.CSJSplashActivity;
import com.meltevia.module.platform.mmy.MmySDK;
import com.meltevia.module.platform.mmy.utils.MyTTAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * mediaId must be present as a key: the first test shows that initBUAdSDK without it leaves
     * the ad manager null.
     */
    static final String INIT = "initBUAdSDK {\"id\":\"5001\",\"mediaId\":\"\"}";
    Activity main;

    @Before
    public void openGame() throws Exception {
        JSBridge.mplatformBase = null;
        MyTTAdManager.ttAdManager = null;
        // Zero clears the rewarded-video throttle so the first request in a test is not refused as
        // too frequent; the rewarded test resets it the same way between requests.
        MmySDK.LastVideoTime = 0;
        Launcher.run("launch");
        Launcher.run("click agree");
        main = Launcher.top();
        Launcher.run("getChannelID {}");
    }

    @Test
    public void initBUAdSDKStartsSdkWithMediaIdFirst() throws Exception {
        Launcher.run("initBUAdSDK {\"id\":\"5001\"}");
        // Without mediaId the SDK is not created, and a later call that has it still succeeds.
        assertNull(MyTTAdManager.ttAdManager);
        Launcher.run("initBUAdSDK {\"id\":\"5001\",\"mediaId\":\"6001\"}");
        // The mediaId reaches the platform as readMethod code 1 with the id as its value.
        assertTrue(Launcher.logs("PlatformBase").contains("readMethod: 1===>6001"));
        assertNotNull(MyTTAdManager.ttAdManager);
        assertTrue(!Launcher.logs("UMConfigure").isEmpty());
    }

    @Test
    public void splashIdGivenEarlierOpensSplashAdOnStart() throws Exception {
        Launcher.run("addSplashAD {\"id\":\"887001\"}");
        // Called directly, not via Launcher.run, so settle does not start the splash activity on
        // its own; the test idles the looper and takes the started intent itself.
        JSBridge.initBUAdSDK(new org.json.JSONObject("{\"id\":\"5001\",\"mediaId\":\"\"}"));
        shadowOf(main.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CSJSplashActivity.class.getName(), intent.getComponent().getClassName());
        Launcher.start(intent);
        shadowOf(main.getMainLooper()).idle();
        Activity splash = Launcher.top();
        // The stub shows and closes the splash within one looper idle, so the splash activity is
        // already finishing when it is on top.
        assertTrue(splash.isFinishing());
        assertTrue(Launcher.logs("CSJSplashActivity").contains("onSplashAdShow: "));
        // settle tears down the finishing splash, leaving the game activity on top again.
        Launcher.settle();
        assertEquals(main, Launcher.top());
    }

    @Test
    public void rewardVideoRewardsOnceAndGuardsRequests() throws Exception {
        Launcher.run(INIT);
        Launcher.run("loadRewardvideoAd {\"id\":\"945001\"}");
        // 93006 is the rewarded callback sent to the game once the stub verifies the reward.
        assertTrue(Launcher.logs("LayaJS").contains("JSBridge.NativeCallback {\"type\":10004,\"mess\":93006}"));
        Launcher.run("loadRewardvideoAd {\"id\":\"945001\"}");
        // An immediate second request is refused with a toast, since the first one just set
        // LastVideoTime.
        assertEquals("广告请求点击过于频繁，请稍后重试", ShadowToast.getTextOfLatestToast());

        MmySDK.LastVideoTime = 0;
        // An empty code id gets the no-ad toast instead of a request.
        Launcher.run("loadRewardvideoAd {\"id\":\"\"}");
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());

        MmySDK.LastVideoTime = 0;
        main.finish();
        // With the game activity finishing, the stub reports a video error, which reaches the game
        // as 93007.
        Launcher.run("loadRewardvideoAd {\"id\":\"945001\"}");
        assertTrue(Launcher.logs("LayaJS").contains("JSBridge.NativeCallback {\"type\":10004,\"mess\":93007}"));
        // The reward callback still appears exactly once, so neither the refused nor the failed
        // request granted a reward.
        assertEquals(1, Collections.frequency(Launcher.logs("LayaJS"), "JSBridge.NativeCallback {\"type\":10004,\"mess\":93006}"));
    }

    @Test
    public void interstitialShowsOncePerRequest() throws Exception {
        Launcher.run(INIT);
        Launcher.run("loadInterstitialAd {\"id\":\"946001\"}");
        assertEquals(1, shows());
        Launcher.run("loadInterstitialAd {\"id\":\"946001\"}");
        // A second request with the same id shows again rather than reusing the first ad, giving
        // 2.
        assertEquals(2, shows());
    }

    @Test
    public void nativeAdShowsAtMostOncePer15Seconds() throws Exception {
        Launcher.run(INIT);
        Launcher.run("showNativeAD {\"id\":\"946002\"}");
        // Right after init the native call shows nothing.
        assertEquals(0, shows());
        Thread.sleep(15000);
        // After a 15-second real wait the first call shows and the one right after it is refused,
        // so the total is 1.
        Launcher.run("showNativeAD {\"id\":\"946002\"}");
        Launcher.run("showNativeAD {\"id\":\"946002\"}");
        assertEquals(1, shows());
    }

    @Test
    public void bannerSitsAtBottomUntilHidden() throws Exception {
        Launcher.run(INIT);
        Launcher.run("loadBannerAd {\"id\":\"947001\"}");
        ViewGroup content = main.findViewById(android.R.id.content);
        // The banner container is taken as the last child added to the content view.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("CSJ banner 947001", ((TextView) banner.getChildAt(0)).getText().toString());
        Launcher.run("hideBannerAd {}");
        // Hiding removes the ad view from the container.
        assertEquals(0, banner.getChildCount());
    }

    //全屏视频广告展示次数
    static int shows() {
        // Counts only exact "onAdShow: " messages under the FullScreenVideoActivity tag logged so
        // far.
        return Collections.frequency(Launcher.logs("FullScreenVideoActivity"), "onAdShow: ");
    }
}
