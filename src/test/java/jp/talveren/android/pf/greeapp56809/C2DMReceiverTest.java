/*
 * Sends the push service's three broadcast kinds to the app's package and checks what the engine
 * receives for the GreeReceiver game object: the registration id, the message extras and the
 * error, each encoded as a JSON string.
 */
package jp.talveren.android.pf.greeapp56809;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.List;

import net.talveren.asdk.unity.Game;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class C2DMReceiverTest {

    private static Intent push(Context context, String action) {
        // Addresses the broadcast with an action under the c2dm intent prefix and the app's
        // package as its category.
        return new Intent("com.google.android.c2dm.intent." + action).addCategory(context.getPackageName());
    }

    @Test
    public void pushBroadcastsReachTheEngineAsJsonStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(push(context, "REGISTRATION").putExtra("registration_id", "abc"));
        context.sendBroadcast(push(context, "RECEIVE").putExtra("msg", "hi").putExtra("n", 2));
        context.sendBroadcast(push(context, "REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        // Broadcasts are delivered on the main looper, so nothing is received until it is idled.
        ShadowLooper.idleMainLooper();

        List<String> received = Game.received();
        assertEquals(3, received.size());
        assertEquals("GreeReceiver OnRegistered \"abc\"", received.get(0));
        String onMessage = "GreeReceiver OnMessage ";
        assertTrue(received.get(1).startsWith(onMessage));
        // The OnMessage payload is a JSON string whose text is itself a JSON object, so it is
        // decoded twice: Gson yields the inner text, and JSONObject parses it into the two extras.
        JSONObject extras = new JSONObject(new Gson().fromJson(received.get(1).substring(onMessage.length()), String.class));
        assertEquals(2, extras.length());
        assertEquals("hi", extras.getString("msg"));
        assertEquals(2, extras.getInt("n"));
        assertEquals("GreeReceiver OnError \"SERVICE_NOT_AVAILABLE\"", received.get(2));
    }
}
