/*
 * Handles the processing-fee button. It builds a fee request with transfer type "HH" and the
 * activity's rent type and sends it through a ServiceNavigator, whose result goes to $12$2 under
 * default error handling.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;

import java.lang.ref.WeakReference;

import o.ResponseParser;
import o.ServiceNavigator;

final class MoneyTransferWithAccountEntryActivity$12
	implements android.view.View.OnClickListener {

	MoneyTransferWithAccountEntryActivity$12(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		MoneyTransferProcessingFeeMobileInput mobileInput = new MoneyTransferProcessingFeeMobileInput();
		mobileInput.transferType = "HH";
		mobileInput.rentType = activity.getRentType();
		MoneyTransferWithAccountEntryActivity txnEntryActiviy = activity;
		// The navigator holds the activity only through a WeakReference, so a pending call does
		// not keep a closed screen from being garbage collected.
		new ServiceNavigator(new WeakReference<>(txnEntryActiviy)).MediaBrowserCompat$CustomActionResultReceiver(mobileInput,
				new ResponseParser(),
					new MoneyTransferWithAccountEntryActivity$12$2(this),
					null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
