/*
 * Stand-in for the platform SDK's entry point: only the cookie call that the plug-in makes. The
 * cookie is stored with Android's CookieManager; the platform's address is taken as http://localhost/.
 */
package net.talveren.asdk.api;

import android.webkit.CookieManager;

public class GreePlatform {
    private static final String PLATFORM_URL = "http://localhost/";

    public static void setOriginalCookie(String name, String value) {
        CookieManager.getInstance().setCookie(PLATFORM_URL, name + "=" + value);
    }
}
