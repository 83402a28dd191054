/*
 * Hosts the Unity player as a full-screen activity. onCreate builds and initializes a UnityPlayer
 * from its own settings and makes its view the content. Each later lifecycle, configuration, focus
 * and key callback is then forwarded to that player, so they all rely on mUnityPlayer having been
 * set in onCreate. A launch intent or a later intent that carries the gree:notification_data
 * bundle is redirected to the notification board.
 */
package net.talveren.asdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.notifications.RelayActivity;

/**
 * The Base Activity class for Gree Unity Plugin.
 */
public class GreeUnityPlayerActivity extends Activity {
    private static final String TAG = "GreeUnityPlayerActivity";
    private UnityPlayer mUnityPlayer;
    
    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The theme, the no-title feature and the fullscreen flag are all applied before
        // setContentView below, because Android rejects requestWindowFeature once content has been
        // added.
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        mUnityPlayer = new UnityPlayer(this);
        // The status bar is hidden unless the player's settings hold hide_status_bar as false; a
        // missing key counts as true.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // A missing gles_mode falls back to 1. The second init argument is fixed at false whatever
        // the settings hold.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        mUnityPlayer.init(glesMode, trueColor8888);
        
        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        // Focus on the player view lets it receive key input right away.
        playerView.requestFocus();
        
        Bundle data = getIntent().getBundleExtra("gree:notification_data");
        if (data != null) {
            GLog.v(TAG, "Launching notification board.");
            RelayActivity.redirectToNotificationBoard(this, data);
        }
        GLog.v(TAG, "Created!!!");
    }
    
    // Quit Unity
    @Override protected void onDestroy ()
    {
        super.onDestroy();
        mUnityPlayer.quit();
        GLog.v(TAG, "Destroyed!!!");
    }
    
    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // When the activity is finishing, the player is quit here already, and onDestroy calls
        // quit again.
        if (isFinishing()) {
            mUnityPlayer.quit();
        }
        GLog.v(TAG, "Paused!!!");
    }
    
    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        GLog.v(TAG, "Resumed!!!");
    }
    
    // Pass configuration changes to the player
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        GLog.v(TAG, "ConfigurationChanged!!!");
    }
    
    // Pass focus changes to the player
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        GLog.v(TAG, "WindowFocusChanged!!! - " + hasFocus);
    }
    
    // Pass key events straight to UnityPlayer
    @Override public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) { return mUnityPlayer.onKeyMultiple(keyCode, count, event); }
    /**
     * The player's return value is reported as is, and Activity's own key handling is never
     * invoked for these three events.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)    { return mUnityPlayer.onKeyDown(keyCode, event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)      { return mUnityPlayer.onKeyUp(keyCode, event); }
    
    @Override
    protected void onNewIntent(Intent intent) {
        GLog.v(TAG, "onNewIntent");
        // This covers an instance that is already running and receives a new intent, which
        // onCreate would not see.
        Bundle data = intent.getBundleExtra("gree:notification_data");
        if (data != null) {
            GLog.v(TAG, "Launching notification board.");
            RelayActivity.redirectToNotificationBoard(this, data);
        }
    
    }
    
}
