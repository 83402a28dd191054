/* Stand-in for the platform SDK's cookie store: the platform's address is taken as http://localhost/. */
package net.talveren.asdk.core.storage;

import android.webkit.CookieManager;

public class CookieStorage {
    private static final String PLATFORM_URL = "http://localhost/";

    public static void setOriginalCookie(String name, String value) {
        CookieManager.getInstance().setCookie(PLATFORM_URL, name + "=" + value);
    }
}
