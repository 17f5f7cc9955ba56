/*
 * Click handler for the order change button: it records the click, builds the first change step's
 * input from the current page's EFT flag and selected list item value, and opens the EFT or
 * regular change entry service, finishing this screen.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry1MobileInput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;

import java.lang.ref.WeakReference;


final class SpoListDetailActivity$5 implements View.OnClickListener {
    final SpoListDetailActivity activity;

    SpoListDetailActivity$5(SpoListDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	AppConnectInternal.collectButtonClickEvent(v);
	SpoChangeEntry1MobileInput input = new SpoChangeEntry1MobileInput();
	input.forEft = activity.pageOutput.isEftPage;
	input.sendingPaymentListMobileItemValue = activity.pageOutput.sendingPaymentListMobileItemValue;
	SpoOrderEntry1PageOutput output = new SpoOrderEntry1PageOutput();
	// The EFT flag is set on both the input and the output page, and it also decides the route
	// below.
	output.isEftPage = activity.pageOutput.isEftPage;

	if (activity.pageOutput.isEftPage)
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//mntr/spo/eftchangeentry1", input, output);
	else
	    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//mntr/spo/changeentry1", input, output);
    }
}
