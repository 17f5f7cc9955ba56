/*
 * Background worker that reports a geofence transition to the service for each geofence involved.
 * buildInputData flattens an AppConnectGeofenceTransition into WorkManager Data, and startWork
 * unpacks it. startWork then issues one push event request per geofence id, each with its own
 * PushEventCallback holding the shared completer and the id's position. pendingTransitions and
 * geofenceCount are set before the requests start, and completeIfAllDone marks the work successful
 * once the number of set bits equals the id count. Without an AppConnect instance the work
 * succeeds immediately.
 */
package com.valranix.appconnect.sdk.location;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.internal.PushEventCallback;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.BitSet;

public class GeofenceTransitionJobService extends ListenableWorker {

    public static final CurrentTimeProvider timeProvider =
            SystemCurrentTimeProvider.newInstance();

    public AppConnectConfig config;

    public AppConnectDeviceManager deviceManager;

    public Logger logger;

    public BitSet pendingTransitions;

    public boolean hasInstance = false;

    /**
     * Number of ids in this run; completeIfAllDone compares it with the number of set bits.
     */
    private int geofenceCount;

    public GeofenceTransitionJobService(final Context context,
                                        final WorkerParameters workerParams) {
        super(context, workerParams);

        final Data data = workerParams.getInputData();

        final String instanceId = data.getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");

        final AppConnect connect = AppConnectHolder.getInstance(instanceId);

        if (connect != null) {
            config = connect.getConfig();
            deviceManager = connect.getCoreClient().getDeviceManager();
            logger = connect.getLogger();
            hasInstance = true;
        }
    }

    /**
     * Each id is followed by the -;- separator, so ids a and b become a-;-b-;-. startWork splits
     * on the same separator.
     */
    public static Data buildInputData(final AppConnectGeofenceTransition transition) {
        final Data.Builder builder = new Data.Builder();
        builder.putString("fence.transition.type", transition.getTransition());
        final String[] geofenceIds = transition.getGeofenceIds();
        final StringBuilder sb = new StringBuilder();
        for (final String geofenceId : geofenceIds) {
            sb.append(geofenceId).append("-;-");
        }
        builder.putString("fence.transition.ids", sb.toString());

        return builder.build();
    }

    @Override
    public ListenableFuture<Result> startWork() {

        if (!hasInstance) {
            return CallbackToFutureAdapter.getFuture(new GeofenceTransitionSuccessReceiver());
        }

        logger.verbose("Geofence transition job service started.");

        final Data inputData = getInputData();

        final String transitionType = inputData.getString("fence.transition.type");
        final String geofenceIdsStr =
                inputData.getString("fence.transition.ids");
        final String[] geofenceIds;

        // String.split drops trailing empty strings, so a-;-b-;- splits into the two ids a and b.
        // An empty or missing value gives no ids.
        if (TextUtils.isEmpty(geofenceIdsStr)) {
            geofenceIds = new String[0];
        } else {
            geofenceIds = geofenceIdsStr.split("-;-");
        }

        // Sized and counted before any request is sent, so the callbacks created below see the
        // total they must reach.
        pendingTransitions = new BitSet(geofenceIds.length);
        geofenceCount = geofenceIds.length;

        return CallbackToFutureAdapter.getFuture(completer -> {

            // A missing type still ends with success, so WorkManager does not retry the job.
            if (transitionType == null) {
                logger.error("Geofence transition could not be retrieved, skipping.");
                completer.set(Result.success());
            } else if (geofenceIds.length == 0) {
                // With no ids no callback is created to finish the work, so success is set here.
                completer.set(Result.success());
            } else {

                // The requests run concurrently; each callback gets the index i together with the
                // shared completer.
                for (int i = 0; i < geofenceIds.length; i++) {

                    final String geofenceId = geofenceIds[i];

                    AppConnectServiceProvider.getInstance(config, logger)
                            .getGeofencingService()
                            .getPushEventForGeofence(
                                    geofenceId,
                                    deviceManager.getDevice().getDeviceId(),
                                    transitionType,
                                    deviceManager.getLanguage()
                            ).enqueue(new PushEventCallback(
                            GeofenceTransitionJobService.this,
                            logger,
                            logger,
                            transitionType,
                            i,
                            completer));

                }
            }

            // Label used only for debugging the future.
            return "GeoFence transition job service";
        });
    }

    /**
     * Completes only when a bit is set for every geofence id of the transition.
     */
    public static void completeIfAllDone(final GeofenceTransitionJobService instance,
                                         final CallbackToFutureAdapter.Completer<Result> completer) {
        // With ids a and b, two set bits give cardinality 2, equal to geofenceCount 2, and the
        // work succeeds; one set bit leaves it pending.
        if (instance.pendingTransitions.cardinality() == instance.geofenceCount) {
            completer.set(Result.success());
        }
    }

}
