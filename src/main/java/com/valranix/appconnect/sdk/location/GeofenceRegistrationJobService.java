/*
 * Background worker that fetches geofences near a coordinate and registers them with the device.
 * The constructor looks up the AppConnect instance named in the input data, and if none exists
 * startWork finishes at once with success. Otherwise startWork reads the coordinates stored by
 * buildInputData, creates the geofence PendingIntent and asks the service for nearby geofences,
 * passing the completer to GeofenceNearbyCallback. onGeofencesReceived then either completes on an
 * empty list or hands the list to LocationCoordinator.addGeofences. The success and failure
 * callbacks given to addGeofences hold the completer, so the work stays open until registration
 * reports back.
 */
package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.internal.GeofenceFailureCallback;
import com.valranix.appconnect.sdk.internal.GeofenceNearbyCallback;
import com.valranix.appconnect.sdk.internal.GeofencePendingIntentFactory;
import com.valranix.appconnect.sdk.internal.GeofenceSuccessCallback;
import com.valranix.appconnect.sdk.internal.LocationCoordinator;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.AppConnectResourceRepository;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Logger;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class GeofenceRegistrationJobService extends ListenableWorker {

    public static final String KEY_LOCATION_LAT = "fence.location.lat";
    public static final String KEY_LOCATION_LONG = "fence.location.long";

    public Logger logger;

    public AppConnectConfig config;

    public double latitude;

    public double longitude;

    public PendingIntent pendingIntent;

    /**
     * Set only when the constructor finds an instance; startWork checks it first because config
     * and logger stay null otherwise.
     */
    public boolean hasInstance = false;

    public GeofenceRegistrationJobService(final Context context,
                                          final WorkerParameters workerParams) {
        super(context, workerParams);

        final Data data = workerParams.getInputData();

        final String instanceId = data.getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");

        final AppConnect connect = AppConnectHolder.getInstance(instanceId);

        if (connect != null) {
            config = connect.getConfig();
            logger = connect.getLogger();
            hasInstance = true;
        }

    }

    /**
     * Static accessors that read the worker's fields, which are filled during startWork, for code
     * that holds the worker instance.
     */
    public static Logger getLogger(final GeofenceRegistrationJobService service) {
        return service.logger;
    }

    public static double getLatitude(final GeofenceRegistrationJobService service) {
        return service.latitude;
    }

    public static double getLongitude(final GeofenceRegistrationJobService service) {
        return service.longitude;
    }

    /**
     * Packs the coordinates under the two keys that startWork reads back.
     */
    public static Data buildInputData(final double latitude, final double longitude) {
        final Data.Builder builder = new Data.Builder();
        builder.putDouble(KEY_LOCATION_LAT, latitude);
        builder.putDouble(KEY_LOCATION_LONG, longitude);
        return builder.build();
    }

    @Override
    public ListenableFuture<Result> startWork() {
        if (!hasInstance) {
            return CallbackToFutureAdapter.getFuture(new GeofenceRegistrationSuccessReceiver());
        }
        logger.verbose("Geofence registration job service started.");

        final Data data = getInputData();

        // Missing keys yield 0, so a job built without buildInputData queries around latitude 0,
        // longitude 0.
        latitude = data.getDouble(KEY_LOCATION_LAT, 0);
        longitude = data.getDouble(KEY_LOCATION_LONG, 0);

        // Kept on the worker because onGeofencesReceived passes this same PendingIntent to
        // addGeofences.
        pendingIntent = GeofencePendingIntentFactory.create(config.getInstanceId());

        return CallbackToFutureAdapter.getFuture(completer -> {

            // The page size comes from an integer resource. The request is asynchronous, so the
            // future completes only when a callback calls the completer.
            AppConnectServiceProvider.getInstance(config, logger).getGeofencingService().getNearbyGeofences(latitude, longitude, AppConnectResourceRepository.getInstance().getInteger(R.integer.appConnect_geofences_size_per_location_change)).enqueue(new GeofenceNearbyCallback(GeofenceRegistrationJobService.this, logger, completer));

            // This string only labels the future for debugging.
            return "GeoFence Registration job service";

        });
    }

    public static void onGeofencesReceived(final GeofenceRegistrationJobService service,
                                           final List geofences,
                                           final CallbackToFutureAdapter.Completer<Result> completer) {
        // An empty list is a normal outcome: the work succeeds with nothing to register.
        if (CollectionUtil.isEmpty(geofences)) {

            service.logger.verbose(StringBuilderFactory.create("AppConnect received no geofences for coordinates ").append(service.latitude).append("-").append(service.longitude).toString());

            completer.set(Result.success());
            return;
        }

        service.logger.verbose(StringBuilderFactory.create("AppConnect received the following geofences for coordinates ").append(service.latitude).append("-").append(service.longitude).append("\n").append(geofences).toString());

        final LocationCoordinator coordinator = LocationCoordinator.getInstance();

        coordinator.addGeofences(geofences, service.pendingIntent, new GeofenceSuccessCallback(service, geofences, completer), new GeofenceFailureCallback(service, completer));
    }

    public static final String TAG = "GeofenceRegistrationJobService";

}
