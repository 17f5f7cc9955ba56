/*
 * A list callback that holds the activity it was built with and passes each view and position
 * unchanged to that activity's static access$4200 helper.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

final class RecordedIstanbulCardsActivity$2 implements RecordedIstanbulCardsActivity.RemoteActionCompatParcelizer {

	final RecordedIstanbulCardsActivity activity;

	RecordedIstanbulCardsActivity$2(final RecordedIstanbulCardsActivity _activity){
		this.activity = _activity;
	}

	@Override
	public void MediaBrowserCompat$CustomActionResultReceiver(View view, int position) {
		RecordedIstanbulCardsActivity.access$4200(activity, view, position);
	}
}
