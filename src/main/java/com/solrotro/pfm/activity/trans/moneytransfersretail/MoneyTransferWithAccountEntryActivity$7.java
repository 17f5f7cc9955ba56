/*
 * Shows an OK-only help dialog about the expire date when its view is clicked, using the
 * explanation title and the cash-advance expire-date message.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;

final class MoneyTransferWithAccountEntryActivity$7
	implements android.view.View.OnClickListener {

	MoneyTransferWithAccountEntryActivity$7(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		DialogFragment gtDialog = GTDialog.write(activity.getResources().getString(R.string.explanation),
				activity.getResources().getString(R.string.information_cash_advance_expire_date_message),
				 GTDialog.GTDialogContentType.TYPE_OK,
				 GTDialog.GTDialogType.DEFAULT);
		FragmentActivity txnActivity = activity;
		// The dialog is shown through the value from describeContents() under the tag
		// "EXPIRE_DATE_HELP_DIALOG", the name the fragment is added under and can be found by
		// later.
		if(txnActivity != null)
			gtDialog.show(txnActivity.describeContents(), "EXPIRE_DATE_HELP_DIALOG");
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
