/*
 * Reacts to a choice in one of the step-3 dispute screen's two radio groups by showing or hiding
 * the matching input and clearing text that no longer applies. The radio type given at
 * construction picks the group: DEFAULT drives the phone fields, and any other type drives the
 * merchant response field. It works directly on the activity's package-private views and its
 * phone-radio accessor, so events must not arrive before the activity has looked those views up.
 */
package com.solrotro.pfm.activity.cardtransactiondispute;

import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.utils.carddispute.CardDisputeUtil;
import com.solrotro.pfm.utils.carddispute.CardDisputeUtil.CardDisputeRadioType;

final class CardDisputeRadioListener implements RadioGroup.OnCheckedChangeListener {
	private CardTransactionDisputeStep3Activity		activity;
	
	private CardDisputeUtil.CardDisputeRadioType		radioType;
	
	CardDisputeRadioListener(CardTransactionDisputeStep3Activity activity,
			CardDisputeUtil.CardDisputeRadioType radioType) {
		this.activity = activity;
		this.radioType = radioType;
	}
	
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
		View checkedRadioButton = radioGroup.findViewById(checkedId);
		// The checked button is identified by its tag, compared without regard to case; a tag
		// other than radio0 or radio1 changes nothing.
		if (((String)AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio0")) {
			if (this.radioType == CardDisputeRadioType.DEFAULT) {
				CardTransactionDisputeStep3Activity.getPhoneRadio(this.activity).hideError();
				this.activity.phoneSelectorView.setVisibility(View.VISIBLE);
				this.activity.phoneInputView.setVisibility(View.GONE);
				// Clearing the number keeps an earlier typed number from staying in the hidden
				// field while the recorded-phone selector is in use.
				this.activity.phoneInputView.phoneNumberEditText.setText("");
			} else {
				this.activity.merchantRadio.hideError();
				if (this.activity.merchantResponseView.getVisibility() != View.GONE) {
					this.activity.merchantResponseView.setVisibility(View.GONE);
				}
				
				this.activity.merchantResponseView.setText("");
			}
		} else if (((String)AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio1")) {
			if (this.radioType == CardDisputeRadioType.DEFAULT) {
				CardTransactionDisputeStep3Activity.getPhoneRadio(this.activity).hideError();
				this.activity.phoneInputView.setVisibility(View.VISIBLE);
				this.activity.phoneSelectorView.setVisibility(View.GONE);
			} else {
				this.activity.merchantRadio.hideError();
				this.activity.merchantResponseView.setVisibility(View.VISIBLE);
			}
		}
	}
}
