/*
 * Relays push-notification events to Unity. Registration, incoming messages and errors each go to
 * the superclass handler first. Each is then sent as a JSON string to the Unity object named by
 * RECEIVER, under the method OnRegistered, OnMessage or OnError.
 */
package jp.talveren.android.pf.greeapp56809;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import net.talveren.asdk.api.notifications.c2dm.GreeC2DMReceiver;

import org.json.JSONObject;

public class C2DMReceiver extends GreeC2DMReceiver {
    
    private static final String RECEIVER = "GreeReceiver";
    private static final String TAG = "C2DMReceiver";
    
    public C2DMReceiver() {
    }

    @Override
    public void onRegistered(Context context, String registrationId) {
        Log.v(TAG, "onRegistered registraionId = " + registrationId + ", sendMessage!");
        super.onRegistered(context, registrationId);
        sendMessage("OnRegistered", registrationId);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        Log.v(TAG, "onMessage, sendMessage!");
        super.onMessage(context, intent);
        
        Bundle bundle = intent.getExtras();
        Map<String, Object> map = new HashMap<String, Object>();
        // Each extra is copied into a map so that JSONObject can turn the whole bundle into one
        // object string.
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        String json = new JSONObject(map).toString();
        sendMessage("OnMessage", json);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.v(TAG, "onError errorId = " + errorId + " , sendMessage!");
        super.onError(context, errorId);
        sendMessage("OnError", errorId);
    }
    
    private static void sendMessage(String method, String message) {
        Gson gson = new Gson();
        // toJson of a String yields a quoted, escaped JSON literal, so abc arrives as "abc" and
        // the onMessage object arrives double-encoded.
        String json = gson.toJson(message);
        try {
            UnityPlayer.UnitySendMessage(RECEIVER, method, json);
        } catch(UnsatisfiedLinkError e) {
            Log.w(TAG, "Unsatisfied link error occurs. Application process may not exit.");
        }
    }


}
