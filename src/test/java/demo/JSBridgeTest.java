/*
 * Checks JSBridge through Launcher: the splash dialog that follows loading progress, channel id
 * and platform creation, counted action reports, offline answers to login calls, network-return
 * dispatch, lifecycle forwarding and app exit. Each test starts in openGame, which clears the
 * static platform, launches and agrees to the privacy page. getChannelID is what creates the
 * platform, so several tests check behaviour before and after it. Results are read from log tags:
 * LayaJS for callbacks sent to the game, PlatformBase for calls reaching the platform, and
 * NATIVE_ALL for reported actions.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.meltevia.layagame.modulebase.Utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    Activity main;

    @Before
    public void openGame() throws Exception {
        JSBridge.mplatformBase = null;
        Launcher.run("launch");
        Launcher.run("click agree");
        main = Launcher.top();
    }

    @Test
    public void splashDialogFollowsLoading() throws Exception {
        // The dialog is read from a static field of MainActivity and is already showing after
        // launch.
        SplashDialog splash = MainActivity.mSplashDialog;
        assertTrue(splash.isShowing());
        // 42.6 is shown as 42%, so the fraction is dropped, not rounded.
        Launcher.run("loading 42.6");
        assertEquals("42%", splash.mPercentView.getText().toString());
        Launcher.run("setTips [\"tip1\",\"tip2\"]");
        assertEquals("tip1", splash.mTipsView.getText().toString());
        // After 3 seconds of main-looper time the dialog has moved on to the second tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip2", splash.mTipsView.getText().toString());
        Launcher.run("setFontColor \"#ff0000\"");
        assertEquals(Color.RED, splash.mPercentView.getCurrentTextColor());
        Launcher.run("bgColor \"#00ff00\"");
        assertEquals(Color.GREEN, ((ColorDrawable) splash.mLayout.getBackground()).getColor());
        // false hides the tips as INVISIBLE, not GONE.
        Launcher.run("showTextInfo false");
        assertEquals(View.INVISIBLE, splash.mTipsView.getVisibility());
        Launcher.run("hideSplash");
        assertFalse(splash.isShowing());
    }

    @Test
    public void getChannelIDCreatesPlatformAndRecordsActivationOnce() throws Exception {
        Launcher.run("getChannelID {}");
        // A freshly created platform reports channel 7 and is an MmySDK.
        assertTrue(Launcher.logs("LayaJS").contains("JSBridge.NativeCallback {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":7}}"));
        assertTrue(JSBridge.mplatformBase instanceof com.meltevia.module.platform.mmy.MmySDK);
        JSBridge.mplatformBase = null;
        // Clearing the platform makes the next getChannelID build it again, this time reading the
        // white_package meta-data set here.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putBoolean("white_package", true);
        Launcher.run("getChannelID {}");
        // With white_package true the channel becomes -1.
        assertTrue(Launcher.logs("LayaJS").contains("JSBridge.NativeCallback {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":-1}}"));
        assertEquals(1, SPUtils.get(main, "firsttime", 0));
        // Two getChannelID calls still record the first launch once: firsttime is 1 and a single
        // active action is sent.
        assertEquals(Arrays.asList("active"), actions());
    }

    @Test
    public void countersSendActionsAtTheirCounts() throws Exception {
        // Six rounds of a 10020/93000 callback, a 10021/93005 callback and enterGame; the counters
        // report only at certain counts.
        for (int i = 0; i < 6; i++) {
            JSBridge.JsCall(10020, 93000, null);
            JSBridge.JsCall(10021, 93005, null);
            Launcher.run("enterGame {}");
        }
        JSBridge.JsCall(10004, 93006, null);
        // Read round by round: click reports at counts 1 to 5 but not 6, screen at 2, 4 and 6, and
        // L at 1, 2, 4 and 6; the single 10004/93006 adds vclick1.
        assertEquals(Arrays.asList("click1", "L1", "click2", "screen2", "L2", "click3", "click4", "screen4", "L4",
                "click5", "screen6", "L6", "vclick1"), actions());
        // The counted callbacks are still forwarded to the game.
        assertTrue(Launcher.logs("LayaJS").contains("JSBridge.NativeCallback {\"type\":10020,\"mess\":93000}"));
    }

    @Test
    public void loginOfflineAnswersOfflineCodesOnlineReachesPlatform() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Offline, with no platform created yet, each call answers the game at once with two
        // codes; login and HWlogin give the same pair.
        Launcher.run("login {}");
        Launcher.run("HWlogin {}");
        Launcher.run("initSDK {}");
        // Every LayaJS message so far is one of these callbacks, in call order.
        assertEquals(Arrays.asList("10007,93009", "10010,94001", "10007,93009", "10010,94001", "10008,93010", "10008,94003"),
                callbacks());
        shadowOf(manager).setActiveNetworkInfo(network);
        // getChannelID creates the platform, which login and initSDK then reach: the log holds
        // codes 3 and 2.
        Launcher.run("getChannelID {}");
        Launcher.run("login {}");
        Launcher.run("initSDK {}");
        assertTrue(Launcher.logs("PlatformBase").containsAll(Arrays.asList("readMethod: 3===>null", "readMethod: 2===>null")));
    }

    @Test
    public void networkBackOnlineIsDispatched() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Launcher.run("getChannelID {}");
        Thread.sleep(1500);
        // While offline, no 1001 reaches the platform within 1.5 seconds.
        assertFalse(Launcher.logs("PlatformBase").contains("readMethod: 1001===>null"));
        shadowOf(manager).setActiveNetworkInfo(network);
        Thread.sleep(3000);
        // Real-time waits: 1001 must reach the platform within 3 seconds of the network returning.
        assertTrue(Launcher.logs("PlatformBase").contains("readMethod: 1001===>null"));
    }

    @Test
    public void lifecycleReachesPlatformOnceItExists() throws Exception {
        Launcher.stack.get(0).pause().resume();
        // Before getChannelID there is no platform, so pause and resume are not forwarded.
        assertTrue(Launcher.logs("PlatformBase").isEmpty());
        Launcher.run("getChannelID {}");
        Launcher.stack.get(0).pause().resume();
        ((MainActivity) main).onActivityResult(7, Activity.RESULT_OK, null);
        // Pause logs -3, resume -2, and the activity result logs request code 7 with RESULT_OK as
        // -1.
        assertEquals(Arrays.asList("readMethod: -3===>null", "readMethod: -2===>null", "OnActResult: 7,-1===>null"),
                Launcher.logs("PlatformBase"));
    }

    @Test
    public void finishappFinishesAndEndsProcess() throws Exception {
        Launcher.run("getChannelID {}");
        // This SecurityManager permits everything except System.exit, which it turns into an
        // exception carrying the status, so the test JVM survives finishapp.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Launcher.run("finishapp {}");
            fail("进程没有退出");
        } catch (InvocationTargetException e) {
            // The exit exception arrives wrapped in InvocationTargetException because
            // Launcher.call invokes the bridge by reflection.
            assertEquals("exit 0", e.getCause().getMessage());
        } finally {
            // Removed in finally so the exit check does not carry into later tests.
            System.setSecurityManager(null);
        }
        // The game activity was finished and -1 sent to the platform before the exit was
        // attempted, since nothing after the exit call ran.
        assertTrue(main.isFinishing());
        assertTrue(Launcher.logs("PlatformBase").contains("readMethod: -1===>null"));
    }

    //打点日志
    static List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (String msg : Launcher.logs("NATIVE_ALL")) {
            // Keeps only sendAdAction messages, with the prefix stripped, in log order.
            if (msg.startsWith("sendAdAction: ")) {
                actions.add(msg.substring("sendAdAction: ".length()));
            }
        }
        return actions;
    }

    //回调给JS的 type,mess
    static List<String> callbacks() throws Exception {
        List<String> callbacks = new ArrayList<>();
        for (String msg : Launcher.logs("LayaJS")) {
            // Each LayaJS message is "JSBridge.NativeCallback " followed by JSON, so the text
            // after the first space is parsed; a message without type or mess would throw.
            JSONObject object = new JSONObject(msg.substring(msg.indexOf(' ') + 1));
            callbacks.add(object.getInt("type") + "," + object.getInt("mess"));
        }
        return callbacks;
    }
}
