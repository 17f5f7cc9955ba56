/*
 * Handles a successful new address entry service call by opening the address entry page; the
 * response bean is not read.
 */
package com.solrotro.pfm.activity.trans.tpc;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

final class TransactionTPCOnlineActivity$5 implements ServiceLauncher.ItemReceiver {
	final TransactionTPCOnlineActivity activity;

	TransactionTPCOnlineActivity$5(TransactionTPCOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void RemoteActionCompatParcelizer(BaseOutputBean outputBean) {
		AddressEntryPageInitializationParameters entryParam = new AddressEntryPageInitializationParameters();
		// Only the return route is filled in the parameters; the activity is held through a
		// WeakReference, as in the other navigation calls of this page.
		entryParam.activityNavigationUrltoReturn = "cs//pymnt/tpc/entry";
		new setAlignmentMode(new WeakReference<>(activity)).write(
				"cs//appl/address/new/entry",
				entryParam, true);
	}
}
