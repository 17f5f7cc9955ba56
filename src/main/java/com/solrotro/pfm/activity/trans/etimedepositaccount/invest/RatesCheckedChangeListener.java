/*
 * Reports each change of the due-date workday box to AppConnectInternal and sets the same state
 * back on the button. The state is read later by getMediaId when the user continues.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class RatesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ETimeDepositAccountInvestRatesNwActivity activity;

	RatesCheckedChangeListener(ETimeDepositAccountInvestRatesNwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
		// The value is the one the button already has; CompoundButton ignores a setChecked that
		// does not change the state, so the listener is not called again.
		buttonView.setChecked(isChecked);
	}
}
