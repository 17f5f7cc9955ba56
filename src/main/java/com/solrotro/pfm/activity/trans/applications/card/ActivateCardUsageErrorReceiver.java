/*
 * Error callback for the activate-card-usage request sent from the details screen. It keeps the
 * details activity it was given, and its onError body is empty, so a failed request starts nothing
 * from here.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class ActivateCardUsageErrorReceiver implements ServiceLauncher.ErrorCallback {
    final GarantiCepCardApplicationTrackingDetailsActivity activity;

    ActivateCardUsageErrorReceiver(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
    }
}
