/*
 * Stand-in for the platform SDK's sign-in service, which is not rebuilt. Its screens are plain
 * dialogs with a confirm and a cancel button; a sign-in is a new random token and secret, kept in
 * memory until sign-out.
 */
package net.talveren.asdk.api.auth;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.UUID;

public class Authorizer {
    public interface AuthorizeListener {
        void onAuthorized();
        void onError();
        void onCancel();
    }

    public interface UpdatedLocalUserListener {
        void onUpdateLocalUser();
    }

    public interface LogoutListener {
        void onLogout();
        void onError();
        void onCancel();
    }

    public interface UpgradeListener {
        void onUpgrade();
        void onError();
        void onCancel();
    }

    private static String token;
    private static String tokenSecret;

    public static boolean isAuthorized() {
        return token != null;
    }

    public static String getOAuthAccessToken() {
        return token;
    }

    public static String getOAuthAccessTokenSecret() {
        return tokenSecret;
    }

    public static void authorize(Activity activity, AuthorizeListener listener, UpdatedLocalUserListener updated) {
        signIn(activity, "Sign in", listener, updated);
    }

    public static void authorize(Activity activity, AuthorizeListener listener, UpdatedLocalUserListener updated, int userGrade) {
        signIn(activity, "Sign in with user grade " + userGrade, listener, updated);
    }

    /** Asks to sign out; once signed out, the sign-in screen opens for the other two listeners. */
    public static void logout(Activity activity, LogoutListener listener,
            AuthorizeListener authorizeListener, UpdatedLocalUserListener updated) {
        if (!isAuthorized()) {
            listener.onError();
            return;
        }
        ask(activity, "Sign out", () -> {
            signOut(listener);
            authorize(activity, authorizeListener, updated);
        }, listener::onCancel);
    }

    /** Signs out at once, with no screen; the flag is not read by the stand-in. */
    public static void directLogout(Activity activity, LogoutListener listener, boolean flag) {
        if (!isAuthorized()) {
            listener.onError();
            return;
        }
        signOut(listener);
    }

    public static void upgrade(Activity activity, int grade, UpgradeListener listener,
            UpdatedLocalUserListener updated) {
        if (!isAuthorized()) {
            listener.onError();
            return;
        }
        ask(activity, "Upgrade to user grade " + grade, () -> {
            listener.onUpgrade();
            updated.onUpdateLocalUser();
        }, listener::onCancel);
    }

    private static void signIn(Activity activity, String title, AuthorizeListener listener,
            UpdatedLocalUserListener updated) {
        ask(activity, title, () -> {
            token = UUID.randomUUID().toString();
            tokenSecret = UUID.randomUUID().toString();
            listener.onAuthorized();
            updated.onUpdateLocalUser();
        }, listener::onCancel);
    }

    private static void signOut(LogoutListener listener) {
        token = null;
        tokenSecret = null;
        listener.onLogout();
    }

    private static void ask(Activity activity, String title, Runnable confirm, Runnable cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel.run())
                .show();
    }
}
