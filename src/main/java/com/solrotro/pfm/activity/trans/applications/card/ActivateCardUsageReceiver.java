/*
 * Success callback for the activate-card-usage request. It reads the popup title and message from
 * the reply and shows them in an OK dialog with the warning-image flag set. Pressing the dialog's
 * button hands control to CardApplicationTrackingListCallback, which reopens the tracking list.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;

import o.CardApplicationHelper;

final class ActivateCardUsageReceiver implements ServiceLauncher.SuccessCallback {
    final GarantiCepCardApplicationTrackingDetailsActivity activity;

    ActivateCardUsageReceiver(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast holds only if the service reply is an ActivateCardUsageMobileOutput; any other
        // bean type throws ClassCastException.
        ActivateCardUsageMobileOutput usageOutput = (ActivateCardUsageMobileOutput) baseOutputBean;
        GTDialog questionDialog = GTDialog.newInstance(usageOutput.popupTitle, usageOutput.popupMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        // A dialog fragment created without a bundle returns null here, so the warning-image flag
        // is set only when an arguments bundle exists.
        if (questionDialog.getArguments() != null) {
            questionDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        questionDialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int whichChoiceButton) {
                // Any button press hands over to CardApplicationHelper with a callback that reloads the tracking
                // list.
                CardApplicationHelper.returnToTrackingList(ActivateCardUsageReceiver.this.activity, (String) null, new CardApplicationTrackingListCallback(ActivateCardUsageReceiver.this.activity));
            }
        };
        // The dialog needs the held activity's fragment manager, so it is shown only when an
        // activity reference is present.
        if (ActivateCardUsageReceiver.this.activity != null) {
            questionDialog.show(ActivateCardUsageReceiver.this.activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }
}
