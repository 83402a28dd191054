/* Stand-in for the platform SDK's notification board, which is not rebuilt: a plain activity. */
package net.talveren.asdk.core.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RelayActivity extends Activity {
    /** Opens the board with the notification's data as its extras. */
    public static void redirectToNotificationBoard(Context context, Bundle data) {
        context.startActivity(new Intent(context, RelayActivity.class).putExtras(data));
    }
}
