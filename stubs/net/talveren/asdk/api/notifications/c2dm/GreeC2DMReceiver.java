/*
 * Stand-in for the platform SDK's push receiver: it hands the push service's broadcasts on to
 * onRegistered, onError and onMessage, which only log (the platform server is not rebuilt).
 */
package net.talveren.asdk.api.notifications.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.talveren.asdk.core.GLog;

public class GreeC2DMReceiver extends BroadcastReceiver {
    private static final String TAG = "GreeC2DMReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String error = intent.getStringExtra("error");
            if (error != null) {
                onError(context, error);
            } else if (intent.hasExtra("registration_id")) {
                onRegistered(context, intent.getStringExtra("registration_id"));
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessage(context, intent);
        }
    }

    public void onRegistered(Context context, String registrationId) {
        GLog.v(TAG, "onRegistered " + registrationId);
    }

    public void onMessage(Context context, Intent intent) {
        GLog.v(TAG, "onMessage " + intent.getExtras());
    }

    public void onError(Context context, String errorId) {
        GLog.v(TAG, "onError " + errorId);
    }
}
