/*
 * Handles the due-date workday service reply when the workday box was checked. If the reply marks
 * the due date as changed, it shows an OK/cancel dialog with the server's popup message and leaves
 * navigation to DueDateDialogListener. Otherwise it goes straight to the accounts page. Both paths
 * pass the same path string, an empty BaseGsonInput and the params to setAlignmentMode.read.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.ETimeDepositAccountInvestParams;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositWorkdayDueDateMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;
import o.setClickTimeServerInSeconds;

final class DueDateReceiver extends setClickTimeServerInSeconds {
	final ETimeDepositAccountInvestRatesNwActivity activity;
	/**
	 * Params built by getMediaId; they carry the identity header data forward to the accounts
	 * page.
	 */
	final ETimeDepositAccountInvestParams params;

	DueDateReceiver(ETimeDepositAccountInvestRatesNwActivity activity, final ETimeDepositAccountInvestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void MediaBrowserCompat$CustomActionResultReceiver(final Object baseOutputBean) {
		ETimeDepositWorkdayDueDateMobileOutput ETimeDepositWorkdayDueDateMobileOutput = (ETimeDepositWorkdayDueDateMobileOutput) baseOutputBean;

		// Writing the literal first means a null flag does not throw; null and any value other
		// than "Y" take the direct path.
		if ("Y".equals(ETimeDepositWorkdayDueDateMobileOutput.getDueDateChanged())) {
			final GTDialog dialog = GTDialog.IconCompatParcelizer(activity.getString(R.string.information), ETimeDepositWorkdayDueDateMobileOutput.getPopupMessage(),
					GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, activity.getString(R.string.ok), activity.getString(R.string._cancel));

			// The dialog listener gets this receiver so its OK branch can reuse the same activity
			// and params.
			dialog.IconCompatParcelizer = new DueDateDialogListener(this, dialog);
			dialog.show(activity.describeContents(), "DUE_DATE_DIALOG");
		} else {
			// Same call as DueDateDialogListener's OK branch, made without asking the user.
			BaseInputBean input = new BaseGsonInput();
			setAlignmentMode clickLauncher = new setAlignmentMode(
					new WeakReference<>(activity));
			clickLauncher.read("cs//investments/etimedepositaccount/invest/accounts", input,
					params);
		}
	}
}
