/*
 * Plays the phone and the engine for the tests: it builds the app's launch intent, starts the
 * activity it names, confirms or cancels the newest dialog, and reads back the log. received()
 * relies on UnityPlayer.UnitySendMessage logging each call under the tag Unity.
 */
package net.talveren.asdk.unity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the phone's and the engine's parts for the tests: launches the app as the launcher does,
 * presses the sign-in screens' buttons and reads what the engine receives.
 */
public final class Game {
    private static final String SENT = "UnitySendMessage ";

    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static ActivityController<? extends GreeUnityPlayerActivity> launch(Intent intent) throws ClassNotFoundException {
        // The launcher activity must be a GreeUnityPlayerActivity, or asSubclass throws
        // ClassCastException.
        Class<? extends GreeUnityPlayerActivity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(GreeUnityPlayerActivity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    public static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The dialog's click listener runs from a posted message, so the main looper is idled to
        // have the reply logged before press returns.
        ShadowLooper.idleMainLooper();
    }

    public static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The messages the engine received, each as "gameObject method message". */
    public static List<String> received() {
        // Keeps only lines that start with the prefix and drops it, so "UnitySendMessage R
        // OnSuccess {...}" becomes "R OnSuccess {...}". Other Unity lines, such as "resume", are
        // skipped.
        return logged("Unity").stream().filter(msg -> msg.startsWith(SENT))
                .map(msg -> msg.substring(SENT.length())).collect(Collectors.toList());
    }
}
