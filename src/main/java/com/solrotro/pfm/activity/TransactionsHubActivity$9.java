/*
 * Success callback that passes the service result unchanged, together with the captured activity,
 * to the static TransactionsHubActivity.access$4800.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class TransactionsHubActivity$9 implements ServiceLauncher.SuccessCallback {
	final TransactionsHubActivity activity;

	TransactionsHubActivity$9(TransactionsHubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean output) {
		TransactionsHubActivity.access$4800(activity, output);
	}
}
