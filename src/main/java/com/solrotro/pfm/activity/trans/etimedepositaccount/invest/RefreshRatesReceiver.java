/*
 * Handles refreshed rates after a combo change. It replaces the activity's ratesOutput, makes the
 * table visible and reloads it from the new ratesContainer. Because ratesOutput is replaced, later
 * cell taps show the currency from this reply.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.etimedepositaccount.invest.ETimeDepositAccountInvestRatesMobileOutput;

final class RefreshRatesReceiver implements ServiceLauncher.ItemReceiver {
	final RateTableListener rateTableListener;

	/*package*/ RefreshRatesReceiver(RateTableListener rateTableListener) {
		this.rateTableListener = rateTableListener;
	}

	@Override
	public void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
		// The old rates output is dropped; the cast throws if another bean type arrives.
		rateTableListener.activity.ratesOutput = (ETimeDepositAccountInvestRatesMobileOutput) baseOutputBean;
		ETimeDepositAccountInvestRatesNwActivity.getRateTableView(rateTableListener.activity).setVisibility(View.VISIBLE);
		// Loads the whole table again from the new container.
		ETimeDepositAccountInvestRatesNwActivity.getRateTableView(rateTableListener.activity).setData(rateTableListener.activity.ratesOutput.ratesContainer);
	}
}
