/*
 * Runs one sign-in from end to end and prints the engine's replies. Pointing ShadowLog at standard
 * output also echoes every log line while the run goes on, including the player's lifecycle calls.
 */
package net.talveren.asdk.unity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the game engine's part and no more. Launches the app as the phone's launcher
 * does, signs in through the plugin as the engine's scripts would and prints what the engine
 * receives. Run it with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Game.launch(Game.launchIntent());
        AuthorizerPlugin.getInstance().login("GreeReceiver", "start-1");
        Game.press(AlertDialog.BUTTON_POSITIVE);
        System.out.println("The engine received: " + Game.received());
        // The single reply expected is OnSuccess, carrying only the guid.
        assertEquals(List.of("GreeReceiver OnSuccess {\"guid\":\"start-1\"}"), Game.received());
    }
}
