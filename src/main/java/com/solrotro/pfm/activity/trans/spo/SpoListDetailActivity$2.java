/*
 * Click handler for the payment details button: it records the click with AppConnectInternal, then
 * opens the payment details service for either the EFT or the regular standing order and finishes
 * the current screen.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoListPageOutput;

import java.lang.ref.WeakReference;


final class SpoListDetailActivity$2 implements View.OnClickListener {
    final SpoListDetailActivity activity;

    SpoListDetailActivity$2(SpoListDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	AppConnectInternal.collectButtonClickEvent(v);

	BaseGsonInput input = new BaseGsonInput();

	MoneyTransferSpoListPageOutput pageOutput = new MoneyTransferSpoListPageOutput();
	// The new page output carries only the EFT flag from the current page, and the request input
	// is an empty BaseGsonInput.
	pageOutput.isEftPage = activity.pageOutput.isEftPage;

	if (activity.pageOutput.isEftPage) {
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//mntr/spo/spoeftpaymentdetailsmoneytransfer", input, pageOutput);
	} else
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//mntr/spo/spopaymentdetailsmoneytransfer", input, pageOutput);

    }
}
