package common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/** A background push's UGI decision goes to the dashboard, which listens for it. */
public final class UgiDecisionHandler {

    public static void handleDecision(Context context, String decisionData) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.solrotro.cepsubes.UGI_DECISION").putExtra("pr3", decisionData));
    }
}
