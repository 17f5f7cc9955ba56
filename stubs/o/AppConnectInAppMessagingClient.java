// Stand-in for the AppConnect SDK's in-app messaging client (vendor engine not in the tree): a web
// page's bridge calls are handed on to in-app messaging as a local broadcast.
package o;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class AppConnectInAppMessagingClient {
    /** The broadcast that carries a bridge call (extras functionName and data). */
    public static final String ACTION_BRIDGE_CALL = "appconnect-inapp-bridge-call";

    public static final AppConnectInAppMessagingClient RemoteActionCompatParcelizer = new AppConnectInAppMessagingClient();

    private AppConnectInAppMessagingClient() {
    }

    public static void read(String functionName, String data, Activity activity) {
        Intent intent = new Intent(ACTION_BRIDGE_CALL);
        intent.putExtra("functionName", functionName);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
