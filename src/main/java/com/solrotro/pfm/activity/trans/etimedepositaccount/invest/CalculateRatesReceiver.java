/*
 * Handles the reply to a calculate-rates request made when a rate table cell is tapped. It stores
 * the reply on the rates activity and passes its rate detail to the table at the row and column
 * kept from that tap. It then rewrites the amount label with the returned investment amount and
 * the currency of the earlier rates output.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.etimedepositaccount.invest.ETimeDepositAccountInvestCalculateRatesMobileOutput;

import o.setAdRevenuePlacement;

final class CalculateRatesReceiver implements ServiceLauncher.ItemReceiver {
	final RateTableListener rateTableListener;
	/**
	 * Row and column come from RateTableListener at tap time and are not sent to the service, so
	 * only this receiver knows where the detail belongs.
	 */
	final int tableRow;
	final int tableColumn;

	/*package*/ CalculateRatesReceiver(RateTableListener rateTableListener,int tableRow,int tableColumn) {
		this.rateTableListener = rateTableListener;
		this.tableRow = tableRow;
		this.tableColumn = tableColumn;
	}

	@Override
	public void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {

		// The cast throws ClassCastException if the launcher hands over any other bean type; the
		// stored output stays on the activity for later use.
		rateTableListener.activity.calculateRatesOutput = (ETimeDepositAccountInvestCalculateRatesMobileOutput) baseOutputBean;
		ETimeDepositAccountInvestRatesNwActivity.getRateTableView(rateTableListener.activity).setDetailData( rateTableListener.activity.calculateRatesOutput.rateDetail,tableRow,tableColumn,false);
		// The currency is read from ratesOutput, not from the calculate reply, so ratesOutput must
		// already be set; read() sets it before the view is built.
		rateTableListener.activity.amountLabel.setValueText(setAdRevenuePlacement.write(rateTableListener.activity.calculateRatesOutput.investmentAmount, "###,###,###,###,##0.00") + " " + rateTableListener.activity.ratesOutput.selectedCurrency);
	}
}
