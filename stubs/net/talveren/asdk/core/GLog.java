/* Stand-in for the platform SDK's logger: hands on to android.util.Log. */
package net.talveren.asdk.core;

import android.util.Log;

public class GLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
