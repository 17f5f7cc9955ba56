/*
 * Error callback for the offer request that onSubmit sends in the second mode. It shows a
 * dismissable dialog for every error and attaches OfferDismissListener only when the error id is
 * among the codes listed in the activity's output.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class OfferErrorListener implements ServiceLauncher.ErrorCallback {
    final LimitIncreaseEntryActivity activity;

    OfferErrorListener(LimitIncreaseEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onError(ErrorOutput error) {
	// A null anywhere along this chain, or an unlisted error id, leads to the dialog with no
	// dismiss action.
	if (error != null && activity.limitIncreaseOutput != null && activity.limitIncreaseOutput.getErrorCodes() != null && activity.limitIncreaseOutput.getErrorCodes().contains(error.errorID)) {
	    activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, new OfferDismissListener(this));
	    return;
	} else {
	    activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
	}
    }
}
