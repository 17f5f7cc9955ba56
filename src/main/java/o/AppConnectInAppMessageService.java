package o;

import android.app.Activity;
import android.os.Bundle;

import com.solrotro.android.utils.GBLogger;

/**
 * The shared end of each Cells reaction's page-message handler: every message the page posts on
 * the web-to-native channel reaches it after the reaction's own branches, matched or not. The
 * common requests (device facts, user data, back, navigation bar) are answered by
 * GarantiCellsWebViewReaction.handleMessage, which the base binds to the same channel, so nothing
 * is done twice here: the message is recorded with the page that received it.
 */
public final class AppConnectInAppMessageService {

    private AppConnectInAppMessageService() {
    }

    public static void RemoteActionCompatParcelizer(Bundle bundle, Activity activity) {
        if (bundle == null) {
            return;
        }
        String page = activity == null ? null : activity.getClass().getSimpleName();
        GBLogger.debug("CellsMessage", page + ": " + bundle.getString("messageToNative"));
    }
}
