/* Stand-in for the platform SDK's address settings: the sandbox is the system property asdk.sandbox. */
package net.talveren.asdk.core.util;

public class Url {
    public static boolean isSandbox() {
        return "true".equals(System.getProperty("asdk.sandbox"));
    }
}
