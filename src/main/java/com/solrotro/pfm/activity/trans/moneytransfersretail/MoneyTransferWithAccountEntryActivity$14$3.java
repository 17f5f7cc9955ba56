/*
 * Receives the output of the service launched by $14, opens the "cs//mntr/withiban/entry" route
 * with that output, then closes the current screen.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import o.ServiceNavigator;

final class MoneyTransferWithAccountEntryActivity$14$3
	implements ServiceLauncher.ItemReceiver {

	MoneyTransferWithAccountEntryActivity$14$3(
			MoneyTransferWithAccountEntryActivity$14 span) {
		this.span = span;
	}

	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {

		MoneyTransferWithAccountEntryActivity activity = span.activity;
		new ServiceNavigator(new WeakReference<>(activity)).navigate("cs//mntr/withiban/entry",
					baseOutputBean);
		// finish runs after navigate, so the activity is still alive when it is used to start the
		// next page, and this screen does not stay behind it.
		span.activity.finish();
	}

	final MoneyTransferWithAccountEntryActivity$14 span;
}
