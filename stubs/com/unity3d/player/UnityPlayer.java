/*
 * Stand-in for the game engine's player, which is not rebuilt: it shows one solid view and logs,
 * under the tag "Unity", what the engine would be told.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {
    private static final String TAG = "Unity";
    public static Activity currentActivity;
    private final Bundle settings = new Bundle();
    private final View view;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
        view = new View(activity);
        view.setBackgroundColor(Color.rgb(32, 96, 160));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /** The player settings; empty in the stand-in, so the callers' defaults apply. */
    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
        Log.v(TAG, "init " + glesMode + " " + trueColor8888);
    }

    public View getView() {
        return view;
    }

    public void pause() {
        Log.v(TAG, "pause");
    }

    public void resume() {
        Log.v(TAG, "resume");
    }

    public void quit() {
        Log.v(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.v(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.v(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v(TAG, "onKeyDown " + keyCode);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.v(TAG, "onKeyUp " + keyCode);
        return true;
    }

    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        Log.v(TAG, "onKeyMultiple " + keyCode + " " + count);
        return true;
    }

    /** What the engine's scripts receive: one line "UnitySendMessage <gameObject> <method> <message>". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This only logs the call. In Unity, this call invokes the named method on the named
        // GameObject in the running engine.
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
