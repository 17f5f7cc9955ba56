/*
 * Click handler for the footer's open-usage button. It logs the click and shows a yes/no
 * confirmation dialog with the warning-image flag set. On confirmation it dismisses the dialog and
 * calls openCardUsage on the details activity.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;

final class OpenCardUsageClickListener implements View.OnClickListener {
    final GarantiCepCardApplicationTrackingDetailsActivity detailsActivity;

    OpenCardUsageClickListener(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity2) {
        detailsActivity = detailsActivity2;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // The title, message and yes/no labels are read from detailsActivity's resources, so the
        // activity must be non-null when the click arrives.
        GTDialog questionDialog = GTDialog.newInstanceWithButtons(detailsActivity.getResources().getString(R.string.opening_card_to_usage_confirmation), detailsActivity.getResources().getString(R.string.opening_card_to_usage_confirmation_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, detailsActivity.getResources().getString(R.string.yes), detailsActivity.getResources().getString(R.string.no));
        questionDialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int whichChoiceButton) {
                // Choice -1 dismisses the dialog and starts the activation request, and -2 only
                // dismisses it. Any other value leaves the dialog open.
                if (-1 == whichChoiceButton) {
                    questionDialog.dismiss();
                    GarantiCepCardApplicationTrackingDetailsActivity.openCardUsage(OpenCardUsageClickListener.this.detailsActivity);
                } else if (-2 == whichChoiceButton) {
                    questionDialog.dismiss();
                }
            }
        };
        // The warning-image flag is set only when the dialog has an arguments bundle, and always
        // before show.
        if (questionDialog.getArguments() != null) {
            questionDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        if (detailsActivity != null) {
            questionDialog.show(detailsActivity.getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
        }
    }
}
