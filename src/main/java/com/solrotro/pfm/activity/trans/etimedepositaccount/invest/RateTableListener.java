/*
 * Listens to rate table events for the rates activity. A combo change asks for refreshed rates,
 * which RefreshRatesReceiver loads into the table. A cell tap asks for the calculated rate of that
 * row string, which CalculateRatesReceiver places at the tapped row and column. Error messages
 * become an error popup on the activity, and read calls fromMediaItem on the table. Both service
 * calls use default error handling.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.etimedepositaccount.invest.ETimeDepositAccountInvestRefreshRatesMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileInput;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

import java.lang.ref.WeakReference;

import o.WorkDatabaseMigrations$RescheduleMigration;
import o.migrateDatabase;

final class RateTableListener implements ETimeDepositAccountRateTableView.read {
	/**
	 * Kept so the receivers can reach the activity's fields and table.
	 */
	final ETimeDepositAccountInvestRatesNwActivity activity;

	/*package*/ RateTableListener(ETimeDepositAccountInvestRatesNwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void read(final ETimeDepositAccountRateTableView rateRowTable) {
		rateRowTable.fromMediaItem();
	}

	@Override
	public void MediaBrowserCompat$CustomActionResultReceiver(final String errorMessage) {
		// The popup is built from the message alone, with the DISMISS close type.
		BaseActivity.ERRORPOPUPCLOSETYPE closetype = BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS;
		ErrorOutput error = new ErrorOutput();
		error.setExceptionInfo(errorMessage);
		activity.read(error, closetype);
	}

	/**
	 * Combo degistiginde cagrilir
	 */
	@Override
	public void write(final ETimeDepositAccountRateTableView rateRowTable, final int row, final String newValue) {
		ETimeDepositAccountInvestRefreshRatesMobileInput input = new ETimeDepositAccountInvestRefreshRatesMobileInput();
		// Only the new combo value is sent; the row is not used.
		input.selectedComboItemValue = newValue;

		ServiceLauncher launcher = new ServiceLauncher(
				new WeakReference<>(activity));
		// Each combo change starts its own request with a new receiver; nothing here cancels or
		// orders overlapping replies.
		launcher.MediaBrowserCompat$CustomActionResultReceiver(input, new migrateDatabase(), new RefreshRatesReceiver(this), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * satira bastiginda cagrilir
	 */
	@Override
	public void RemoteActionCompatParcelizer(final ETimeDepositAccountRateTableView rateRowTable, final int row, final int column, final String selectedRateRowString) {
		ETimeDepositAccountCalculateRateMobileInput input = new ETimeDepositAccountCalculateRateMobileInput();
		// Only the row string goes to the service; row and column stay in the receiver to place
		// the detail.
		input.selectedRateRowString = selectedRateRowString;

		final ServiceLauncher launcher = new ServiceLauncher(
				new WeakReference<>(activity));

		launcher.MediaBrowserCompat$CustomActionResultReceiver(input, new WorkDatabaseMigrations$RescheduleMigration(), new CalculateRatesReceiver(this,row, column), null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
}
