/*
 * An ItemReceiver that captures an activity, a view and a position when it is built.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class RecordedIstanbulCardsActivity$3 implements ServiceLauncher.ItemReceiver {
	final RecordedIstanbulCardsActivity activity;
	final View view;
	final int position;

	RecordedIstanbulCardsActivity$3(RecordedIstanbulCardsActivity activity, View view, int i) {
		this.activity = activity;

		this.view = view;
		this.position = i;
	}


	@Override
	public void RemoteActionCompatParcelizer(BaseOutputBean mobileOutput) {
		// The service output is not passed on. Only the view and position captured at construction
		// reach the static helper.
		RecordedIstanbulCardsActivity.MediaBrowserCompat$CustomActionResultReceiver(activity, view, position);
	}
}
