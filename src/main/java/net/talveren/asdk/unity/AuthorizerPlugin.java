package net.talveren.asdk.unity;

import com.unity3d.player.UnityPlayer;

import net.talveren.asdk.api.GreePlatform;
import net.talveren.asdk.api.auth.Authorizer;
import net.talveren.asdk.core.GLog;
import net.talveren.asdk.core.util.Url;

/**
 * The Plugin class for Gree Unity Plugin.
 * Gree should use this class in order to manipulate user's authorization. 
 */
public class AuthorizerPlugin extends UnityMessageSender {
    
    private static final String TAG = "AuthorizerPlugin";
    /**
     * Eager singleton. The constructor is private, so getInstance is the only way to reach the
     * plugin.
     */
    private static AuthorizerPlugin plugin = new AuthorizerPlugin();
    
    /**
     * Sent as cookies after login and returned by getSdkVersion and getSdkRevision.
     */
    private static final String MD_NAME = "Unity";
    private static final String MD_VERSION = "3.4.20";
    private static final String MD_REVISION = "1";
    private AuthorizerPlugin() { }
    public static AuthorizerPlugin getInstance() {
        return plugin;
    }
    
    public boolean isAuthorized(){
        return Authorizer.isAuthorized();
    }
    
    public boolean isSandbox(){
        return Url.isSandbox();
    }
    
    /**
     * Same as login. Results go to gameObjectName, tagged with guid.
     */
    public void authorize(String gameObjectName, String guid){
        this.login(gameObjectName, guid);
    }
    
    public String getOAuthAccessToken(){
        return Authorizer.getOAuthAccessToken();
    }
    
    public String getOAuthAccessTokenSecret(){
        return Authorizer.getOAuthAccessTokenSecret();
    }
    
    
    /**
     * To open Gree Social Authorization screen to login to Gree.
     * @param gameObjectName The listener receives messages from the Unity Game Object.
     * @param guid the key to identify the method subject to the callback.
     */
    public void login(final String gameObjectName, final String guid) {
        GLog.v(TAG, "login");
        
        // Authorizer opens UI, so the call is posted to the current Unity activity's UI thread.
        // login returns before any callback arrives.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Authorizer.authorize(UnityPlayer.currentActivity, new Authorizer.AuthorizeListener() {
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(gameObjectName, guid, null);
                    }
                    
                    @Override
                    public void onCancel() {
                        sendCancelMessage(gameObjectName, guid, null);
                    }
                    
                    @Override
                    public void onAuthorized() {
                    }
                }, new Authorizer.UpdatedLocalUserListener() {
                    
                    @Override
                    public void onUpdateLocalUser() {
                        GLog.v(TAG, "setOriginalCookie");
                        // The cookies are set before the success message, so they are in place by
                        // the time Unity handles it.
                        GreePlatform.setOriginalCookie("mdName", MD_NAME);
                        // Gives "3.4.20 Rev. 1".
                        GreePlatform.setOriginalCookie("mdVersion", MD_VERSION + " Rev. " + MD_REVISION);
                        
                        sendSuccessMessage(gameObjectName, guid, null);
                    }
                });

            }
        });
    }
    
    /**
     * Like login, but user_grade is passed to authorize. The same mdName and mdVersion cookies
     * are set.
     */
    public void directLogin(final String gameObjectName, final String guid, final int user_grade) {
        GLog.v(TAG, "directLogin");
        
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Authorizer.authorize(UnityPlayer.currentActivity, new Authorizer.AuthorizeListener() {
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(gameObjectName, guid, null);
                    }
                    
                    @Override
                    public void onCancel() {
                        sendCancelMessage(gameObjectName, guid, null);
                    }
                    
                    @Override
                    public void onAuthorized() {
                    }
                }, new Authorizer.UpdatedLocalUserListener() {
                    
                    @Override
                    public void onUpdateLocalUser() {
                        GLog.v(TAG, "setOriginalCookie");
                        GreePlatform.setOriginalCookie("mdName", MD_NAME);
                        GreePlatform.setOriginalCookie("mdVersion", MD_VERSION + " Rev. " + MD_REVISION);
                        
                        sendSuccessMessage(gameObjectName, guid, null);
                    }
                }, user_grade);
            }
        });
    }
    
    /**
     * To open Gree Social Authorization screen to logout and login Gree.
     * @param logoutReceiver The listener receives messages from the Unity Game Object when logout.
     * @param loginReceiver The listener receives messages from the Unity Game Object when login after logout.
     * @param logoutGuid the key to identify the method subject to the callback when logout.
     * @param loginGuid the key to identify the method subject to the callback when login.
     */
    public void logout(final String logoutReceiver, final String loginReceiver,
            final String logoutGuid, final String loginGuid) {
        GLog.v(TAG, "logout");
        
        // One call can give two results. The logout outcome goes to logoutReceiver/logoutGuid, and
        // the login after it goes to loginReceiver/loginGuid.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Authorizer.logout(UnityPlayer.currentActivity, new Authorizer.LogoutListener() {
                    
                    @Override
                    public void onLogout() {
                        sendSuccessMessage(logoutReceiver, logoutGuid, null);
                    }
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(logoutReceiver, logoutGuid, null);
                    }
                    
                    @Override
                    public void onCancel() {
                        sendCancelMessage(logoutReceiver, logoutGuid, null);
                    }
                }, new Authorizer.AuthorizeListener() {
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(loginReceiver, loginGuid, null);
                    }
                    
                    @Override
                    public void onCancel() {
                        sendCancelMessage(loginReceiver, loginGuid, null);
                    }
                    
                    @Override
                    public void onAuthorized() {
                    }
                }, new Authorizer.UpdatedLocalUserListener() {
                    
                    @Override
                    public void onUpdateLocalUser() {
                        sendSuccessMessage(loginReceiver, loginGuid, null);
                    }
                });
            }
        });
    }
    
    /**
     * Only a logout listener is given, so exactly one logout result goes to logoutReceiver, with
     * no follow-up login.
     */
    public void directLogout(final String logoutReceiver, final String logoutGuid) {
        GLog.v(TAG, "directLogout");
        
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Authorizer.directLogout(UnityPlayer.currentActivity, new Authorizer.LogoutListener() {
                    
                    @Override
                    public void onLogout() {
                        sendSuccessMessage(logoutReceiver, logoutGuid, null);
                    }
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(logoutReceiver, logoutGuid, null);
                    }
                    
                    @Override
                    public void onCancel() {
                        sendCancelMessage(logoutReceiver, logoutGuid, null);
                    }
                }, false);
            }
        });
    }
    
    /**
     * To open Gree Social Authorization screen to upgrade.
     * @param gameObjectName The listener receives messages from the Unity Game Object.
     * @param guid the key to identify the method subject to the callback.
     * @param grade the user grade to upgrade to; only 2 and 3 are accepted.
     */
    public void upgrade(final String gameObjectName, final String guid, final int grade) {
        GLog.v(TAG, "upgrade = " + grade);
        
        // Checked before posting to the UI thread. Any other grade fails at once with a reason
        // string, and no screen opens.
        if (grade != 2 && grade != 3) {
            sendFailureMessage(gameObjectName, guid, "Invalid user grade: " + grade);
            return;
        }
        
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Authorizer.upgrade(UnityPlayer.currentActivity, grade, new Authorizer.UpgradeListener() {
                    
                    @Override
                    public void onUpgrade() {
                    }
                    
                    @Override
                    public void onError() {
                        sendFailureMessage(gameObjectName, guid, null);
                    }

                    @Override
                    public void onCancel() {
                        sendCancelMessage(gameObjectName, guid, null);
                    }
                }, new Authorizer.UpdatedLocalUserListener() {
                    
                    @Override
                    public void onUpdateLocalUser() {
                        sendSuccessMessage(gameObjectName, guid, null);
                    }
                });

            }
        });
    }
    
    /**
     * Get the version of Java SDK eg. "3.4.20".
     * @return the version of SDK.
     */
    public String getSdkVersion() {
        // The same constant that login sends in the mdVersion cookie.
        return MD_VERSION;
    }
    
    
    /**
     * Get the revision of Java SDK eg. "1" .
     * @return the revision of SDK.
     */
    public String getSdkRevision() {
        return MD_REVISION;
    }
    
}
