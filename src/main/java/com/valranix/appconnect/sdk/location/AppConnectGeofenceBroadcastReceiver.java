/*
 * Receives geofence broadcasts and turns each detected transition into a background job. The
 * intent must carry an instance id extra, or nothing happens. The shared LocationCoordinator's
 * broadcast handler parses the intent into an AppConnectGeofenceTransition. A non-null result is
 * packed by GeofenceTransitionJobService.buildInputData and handed to the job scheduler of that
 * instance, which runs the transition worker later.
 */
package com.valranix.appconnect.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.internal.LocationCoordinator;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Arrays;
import java.util.UUID;

public class AppConnectGeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Logger logger = new ConnectLog("AppConnectGeofenceBroadcastReceiver");

        logger.verbose("GeofenceBroadcastReceiver#onReceive triggered.");

        final String instanceId = intent.getStringExtra("a442eeaee40a9063498b61d91cb95f024214f549");

        // The id is needed at the end to pick the scheduler, so a missing id ends handling before
        // the intent is even parsed.
        if (instanceId == null) {
            logger.error("AppConnectGeofenceBroadcastReceiver#onReceive, could not retrieve " +
                    "instanceId. Skipping");
            return;
        }

        final LocationCoordinator coordinator = LocationCoordinator.getInstance();
        final AppConnectGeofenceTransition transition = coordinator.broadcastHandler.onGeofenceTransitionBroadcastReceived(intent);

        // A null result means the handler found no transition in the intent, so no job is
        // scheduled.
        if (transition == null) {
            logger.verbose("GeofenceBroadcastReceiver#onReceive no transition detected");
            return;
        }

        logger.verbose(StringBuilderFactory.create("GeofenceBroadcastReceiver#onReceive() Scheduling a GeofenceTransitionJobService job. " + "request ids = ").append(Arrays.toString(transition.getGeofenceIds())).toString());

        // Each transition gets its own unique name, so a newer transition never cancels a previous
        // transition job that is still queued or running.
        final Job job = new Job.Builder().setService(GeofenceTransitionJobService.class).setExtras(GeofenceTransitionJobService.buildInputData(transition)).setUniqueWorkName("GeofenceTransitionJobService-" + UUID.randomUUID()).setExistingWorkPolicy(ExistingWorkPolicy.REPLACE).setConstraints(2).build();

        // The job goes to the scheduler tied to the instance id read from the intent extra.
        AppConnectJobSchedulerProvider.getJobScheduler(instanceId).schedule(job, null);
    }

}
