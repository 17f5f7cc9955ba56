/*
 * Success callback for the plain limit increase request. It casts the service result to the
 * approval output and opens the transaction confirmation screen with the limitIncreaseConfirm row
 * type, using the entry activity as the navigation host.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class ApprovalSuccessListener implements ServiceLauncher.SuccessCallback {
    final LimitIncreaseEntryActivity activity;

    ApprovalSuccessListener(LimitIncreaseEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
	// A result of any other type makes this cast throw; a null result is only skipped, which
	// leaves the user on the entry page.
	final LimitIncreaseApprovalOutput limitIncreaseApprovalOutput = (LimitIncreaseApprovalOutput) output;

	if (limitIncreaseApprovalOutput != null) {
	    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<Activity>(activity));
	    navigator.openTransactionConfirm(RowTypeConstants.limitIncreaseConfirm, limitIncreaseApprovalOutput);
	}
    }
}
