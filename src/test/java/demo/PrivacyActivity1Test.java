/*
 * Covers the privacy screen that a launch opens first. On a first run it loads the local policy
 * page with agree and refuse buttons. Agreeing stores Hilp_agree and leaves only the game screen,
 * while refusing closes everything without storing it. Stored consent skips the screen, and YSshow
 * reopens the policy with only the know button.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.meltevia.layagame.modulebase.Utils.SPUtils;
import com.sycy.kpdjymn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivity1Test {

    @Test
    public void firstLaunchShowsPolicyAndAgreeOpensGame() throws Exception {
        Launcher.run("launch");
        Activity privacy = Launcher.top();
        assertEquals("file:///android_asset/web/index.html",
                shadowOf((WebView) privacy.findViewById(R.id.MywebView)).getLastLoadedUrl());
        // Opening the asset proves the loaded policy page exists in the app's assets.
        privacy.getAssets().open("web/index.html").close();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.bottom_btn).getVisibility());
        // A first run shows the agree/refuse buttons and hides the scound view.
        assertEquals(View.GONE, privacy.findViewById(R.id.scound).getVisibility());

        Launcher.run("click agree");
        assertTrue(SPUtils.contains(privacy, "Hilp_agree"));
        assertTrue(Launcher.top() instanceof MainActivity);
        // Agreeing leaves only the game activity on the stack.
        assertEquals(1, Launcher.stack.size());
    }

    @Test
    public void refuseClosesWithoutConsent() throws Exception {
        Launcher.run("launch");
        Launcher.run("click refuse");
        // Refusing finishes the only activity, leaving no screen and no stored consent.
        assertNull(Launcher.top());
        assertFalse(SPUtils.contains(RuntimeEnvironment.getApplication(), "Hilp_agree"));
    }

    @Test
    public void storedConsentGoesStraightToGame() throws Exception {
        // Stored consent makes launch skip the privacy activity entirely.
        SPUtils.put(RuntimeEnvironment.getApplication(), "Hilp_agree", true);
        Launcher.run("launch");
        assertTrue(Launcher.top() instanceof MainActivity);
        assertEquals(1, Launcher.stack.size());
    }

    @Test
    public void YSshowReopensPolicyWithOnlyKnow() throws Exception {
        Launcher.run("launch");
        Launcher.run("click agree");
        Launcher.run("YSshow {}");
        Activity privacy = Launcher.top();
        assertTrue(privacy instanceof PrivacyActivity1);
        // When the policy is reopened from the game, the agree/refuse buttons are hidden and
        // scound is shown.
        assertEquals(View.GONE, privacy.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.scound).getVisibility());

        Launcher.run("click know");
        // know closes the policy and returns to the game.
        assertTrue(Launcher.top() instanceof MainActivity);
    }
}
