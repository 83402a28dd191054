/*
 * Launches the game activity and, reading UnityPlayer's log, checks that it shows the player's
 * view fullscreen with focus and passes key presses and lifecycle steps to the player. It also
 * checks that push notification data is forwarded to the notification board at launch and on a new
 * intent.
 */
package net.talveren.asdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import net.talveren.asdk.core.notifications.RelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GreeUnityPlayerActivityTest {

    @Test
    public void startShowsThePlayerFullscreenAndHandsItKeysAndLifecycle() throws Exception {
        ActivityController<? extends GreeUnityPlayerActivity> controller = Game.launch(Game.launchIntent());
        GreeUnityPlayerActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The content holds exactly one child, the player's view, and that view must hold focus so
        // that keys reach it.
        assertTrue(content.getChildAt(0).isFocused());
        assertTrue(Game.logged("Unity").contains("resume"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Game.logged("Unity").contains("onKeyDown 4"));
        // The back key goes to the player, logged as keycode 4, and the activity must not finish.
        assertFalse(activity.isFinishing());

        controller.pause();
        assertTrue(Game.logged("Unity").contains("pause"));
        // A plain pause must not quit the player; quit is expected only from a pause while the
        // activity is finishing.
        assertFalse(Game.logged("Unity").contains("quit"));
        controller.resume();
        activity.finish();
        controller.pause();
        assertTrue(Game.logged("Unity").contains("quit"));
    }

    @Test
    public void notificationDataOpensTheBoardAtLaunchAndOnNewIntent() throws Exception {
        Bundle data = new Bundle();
        data.putString("board", "news");
        ActivityController<? extends GreeUnityPlayerActivity> controller =
                Game.launch(Game.launchIntent().putExtra("gree:notification_data", data));
        // The launch extra "gree:notification_data" is a Bundle, and the board activity is
        // expected to receive its entries as its own extras.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RelayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("news", started.getStringExtra("board"));

        controller.newIntent(new Intent().putExtra("gree:notification_data", data));
        assertEquals("news", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("board"));

        controller.newIntent(new Intent());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // An intent without that data starts nothing, whether it arrives as a new intent or at a
        // fresh launch.
        assertNull(shadowOf(Game.launch(Game.launchIntent()).get()).getNextStartedActivity());
    }
}
