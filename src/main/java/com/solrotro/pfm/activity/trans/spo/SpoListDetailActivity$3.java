/*
 * Click handler for the cancel button: it records the click, then hands off to
 * SpoListDetailActivity.cancelOrder, which picks the EFT or regular cancel confirmation.
 */
package com.solrotro.pfm.activity.trans.spo;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class SpoListDetailActivity$3 implements View.OnClickListener {
    final SpoListDetailActivity activity;

    SpoListDetailActivity$3(SpoListDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	AppConnectInternal.collectButtonClickEvent(v);

	SpoListDetailActivity.cancelOrder(activity);
    }
}
