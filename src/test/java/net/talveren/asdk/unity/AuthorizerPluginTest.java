/*
 * Drives the authorizer plugin the way the engine's scripts do, answering each sign-in screen with
 * Game.press, and checks the JSON replies, the platform cookies and the token state. The plugin is
 * one shared instance and the sign-in is held in static state, so each test first launches the
 * app, and being signed in carries over between calls within a test.
 */
package net.talveren.asdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.webkit.CookieManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuthorizerPluginTest {
    private final AuthorizerPlugin plugin = AuthorizerPlugin.getInstance();

    @Before
    public void launch() throws Exception {
        Game.launch(Game.launchIntent());
    }

    /**
     * Signs in with a throwaway receiver and then clears the log, so Game.received() starts empty
     * and sees only the calls that follow.
     */
    private void signIn() {
        plugin.login("Setup", "setup");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        ShadowLog.clear();
    }

    private static String cookies() {
        return CookieManager.getInstance().getCookie("http://localhost/");
    }

    @Test
    public void loginStoresCookiesThenSucceedsAndCancelIsSent() {
        plugin.login("Receiver", "g1");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(cookies().contains("mdName=Unity"));
        // The mdVersion value joins getSdkVersion and getSdkRevision, which are 3.4.20 and 1, with
        // " Rev. ".
        assertTrue(cookies().contains("mdVersion=3.4.20 Rev. 1"));
        assertEquals(List.of("Receiver OnSuccess {\"guid\":\"g1\"}"), Game.received());
        assertTrue(plugin.isAuthorized());
        assertNotNull(plugin.getOAuthAccessToken());
        assertNotNull(plugin.getOAuthAccessTokenSecret());

        plugin.authorize("Receiver", "g2");
        // Pressing cancel must reach the engine as OnCancel carrying only the guid.
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Receiver OnCancel {\"guid\":\"g2\"}", Game.received().get(1));
    }

    @Test
    public void directLoginStoresCookiesThenSucceeds() {
        plugin.directLogin("Receiver", "g1", 2);
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(cookies().contains("mdName=Unity"));
        assertTrue(cookies().contains("mdVersion=3.4.20 Rev. 1"));
        assertEquals(List.of("Receiver OnSuccess {\"guid\":\"g1\"}"), Game.received());
    }

    @Test
    public void logoutAnswersTheLogoutReceiverThenTheLoginReceiver() {
        signIn();
        plugin.logout("Out", "In", "g-out", "g-in");
        // The first press confirms the sign-out, which answers the logout receiver. Authorizer
        // then opens the sign-in screen, and the second press confirms it for the login receiver.
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Out OnSuccess {\"guid\":\"g-out\"}"), Game.received());
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("In OnSuccess {\"guid\":\"g-in\"}", Game.received().get(1));

        plugin.directLogout("Setup", "setup");
        ShadowLog.clear();
        // After directLogout nobody is signed in, so logout fails at once, with no screen to
        // press.
        plugin.logout("Out", "In", "g-out", "g-in");
        assertEquals(List.of("Out OnFailure {\"guid\":\"g-out\"}"), Game.received());
    }

    @Test
    public void directLogoutSucceedsOnceAndSignsOut() {
        signIn();
        plugin.directLogout("Out", "g-out");
        assertEquals(List.of("Out OnSuccess {\"guid\":\"g-out\"}"), Game.received());
        assertFalse(plugin.isAuthorized());
    }

    @Test
    public void upgradeRefusesOtherGradesWithoutAScreenAndAcceptsGradeTwo() {
        signIn();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        plugin.upgrade("Receiver", "g1", 4);
        assertEquals(List.of("Receiver OnFailure {\"guid\":\"g1\",\"message\":\"Invalid user grade: 4\"}"), Game.received());
        // Grade 4 is refused before any screen opens, so the latest dialog is still the one left
        // by signIn.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

        plugin.upgrade("Receiver", "g2", 2);
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Receiver OnSuccess {\"guid\":\"g2\"}", Game.received().get(1));
    }

    @Test
    public void sandboxFollowsTheSettingAndVersionIsTheSdks() {
        System.setProperty("asdk.sandbox", "true");
        assertTrue(plugin.isSandbox());
        // Clearing the property keeps the sandbox setting from leaking into other tests in the
        // same JVM.
        System.clearProperty("asdk.sandbox");
        assertFalse(plugin.isSandbox());
        assertEquals("3.4.20", plugin.getSdkVersion());
        assertEquals("1", plugin.getSdkRevision());
    }
}
