/*
 * Recipient-type radio listener: on each check change it reads the newly checked button's tag and
 * switches the activity's form to individual (radio0) or corporate (radio1) recipient fields.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class QuickMoneyTransferNewRecordActivity$10 implements RadioGroup.OnCheckedChangeListener {
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$10(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int i) {
		AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
		View checkedView = radioGroup.findViewById(i);
		// The tag is compared ignoring case; any tag other than radio0 or radio1 leaves the form
		// as it is.
		if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
			this.activity.setUpIndividualRecipient();
		} else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
			QuickMoneyTransferNewRecordActivity.setUpCorporateRecipient(this.activity);
		}
	}
}
