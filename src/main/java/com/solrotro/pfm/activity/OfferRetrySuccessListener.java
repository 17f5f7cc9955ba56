/*
 * Success callback for the offer request started from the offer opener. It casts the result to the
 * approval output and opens the transaction confirmation with the limitIncreaseVariant row type,
 * the same target OfferSuccessListener uses.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class OfferRetrySuccessListener implements ServiceLauncher.SuccessCallback {
    final LimitIncreaseEntryActivity activity;

    OfferRetrySuccessListener(LimitIncreaseEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
	// A result of another type makes the cast throw; a null result is ignored and no page opens.
	final LimitIncreaseApprovalOutput limitIncreaseApprovalOutput = (LimitIncreaseApprovalOutput) output;

	if (limitIncreaseApprovalOutput != null) {
	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(activity));
	    navigator.openTransactionConfirm(RowTypeConstants.limitIncreaseVariant, limitIncreaseApprovalOutput);
	}
    }
}
