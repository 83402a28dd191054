/*
 * Turns a plugin's result into one engine call: each of the three protected senders picks a fixed
 * method name (OnSuccess, OnFailure or OnCancel), and sendMessage builds the JSON text that
 * UnityPlayer.UnitySendMessage hands to the named game object.
 */
package net.talveren.asdk.unity;

import com.google.gson.JsonObject;
import com.unity3d.player.UnityPlayer;

/**
 * The base class of the plugins that answer the Unity Game Object.
 * A result is sent as a JSON object holding "guid" and, when there is one, "message".
 */
public class UnityMessageSender {
    
    protected void sendSuccessMessage(String gameObjectName, String guid, String message) {
        sendMessage(gameObjectName, "OnSuccess", guid, message);
    }
    
    protected void sendFailureMessage(String gameObjectName, String guid, String message) {
        sendMessage(gameObjectName, "OnFailure", guid, message);
    }
    
    protected void sendCancelMessage(String gameObjectName, String guid, String message) {
        sendMessage(gameObjectName, "OnCancel", guid, message);
    }
    
    private static void sendMessage(String gameObjectName, String method, String guid, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("guid", guid);
        // Leaving out a null message keeps the text as {"guid":"g1"}, the exact form the tests
        // compare against.
        if (message != null) {
            json.addProperty("message", message);
        }
        UnityPlayer.UnitySendMessage(gameObjectName, method, json.toString());
    }
}
