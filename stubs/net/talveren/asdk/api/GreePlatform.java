/* Stand-in for the platform SDK's entry point: only the cookie call that the plug-in makes. */
package net.talveren.asdk.api;

import net.talveren.asdk.core.storage.CookieStorage;

public class GreePlatform {
    public static void setOriginalCookie(String name, String value) {
        CookieStorage.setOriginalCookie(name, value);
    }
}
