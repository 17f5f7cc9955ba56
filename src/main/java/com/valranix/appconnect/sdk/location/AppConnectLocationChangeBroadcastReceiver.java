/*
 * Delivers location updates to registered listeners. newIntent builds the PendingIntent that
 * location requests target, tagged with the PROCESS_UPDATES action. When it fires, onReceive
 * checks that action and lets the shared LocationCoordinator's broadcast handler pull a Location
 * from the intent. It then passes that Location to every listener in the coordinator's list.
 */
package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.LocationChangeListener;
import com.valranix.appconnect.sdk.internal.LocationCoordinator;
import com.valranix.appconnect.sdk.util.ConnectLog;

public class AppConnectLocationChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent == null) {
            return;
        }

        // A missing action is replaced by the text null so the log message below still reads
        // sensibly; it then fails the check like any other wrong action.
        final String action = intent.getAction() == null ? "null" : intent.getAction();

        if (!"AppConnect.Location.PROCESS_UPDATES".equals(action)) {
            final ConnectLog logger = new ConnectLog("AppConnectLocationChangeBroadcastReceiver");
            logger.error(new StringBuilder().append("Location change intent action invalid, intent action is ").append(action).toString());
            return;
        }

        final LocationCoordinator coordinator = LocationCoordinator.getInstance();

        final Location location = coordinator.broadcastHandler.onLocationChangeBroadcastReceived(intent);

        if (location != null) {

            for (LocationChangeListener listener : coordinator.listeners) {

                listener.onLocationChanged(location);

            }

        }

    }

    public static PendingIntent newIntent() {

        final Context context = ApplicationContextProvider.getInstance().getContext();
        final Intent intent = new Intent(context, AppConnectLocationChangeBroadcastReceiver.class);
        intent.setAction("AppConnect.Location.PROCESS_UPDATES");

        // Request code 0 plus FLAG_UPDATE_CURRENT makes repeated calls return the same
        // PendingIntent with refreshed extras. From API 31 an explicit mutability flag is
        // required, and a mutable intent lets the system add the location data.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;

        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        return PendingIntent.getBroadcast(ApplicationContextProvider.getInstance().getContext(), 0, intent, flags);

    }

}
