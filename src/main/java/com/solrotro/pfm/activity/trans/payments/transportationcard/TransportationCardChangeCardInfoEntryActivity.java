/*
 * An entry screen for changing a saved transportation card's number and record name.
 * applySavedData stores the service output, and createContentView builds the form from it: the
 * firm name, a card number field shaped by the first contract part, and the record name. onSubmit
 * sends the entered values to the confirm service, and a non-null reply opens the confirm screen.
 * onCreate and onDestroy mark the activity as active and inactive in ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.LengthRangeValidator2;
import app.core.TransportationCardChangeCardInfoConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardChangeCardInfoConfirmMobileInput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeCardInfoConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeCardInfoEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.ActivityTracker;
import app.core.RowTypeConstants;

/**
 * "İstanbul Kart Bilgileri Değiştirme" transaction'ının GİRİŞ ekranı.
 */
public class TransportationCardChangeCardInfoEntryActivity extends BaseTransactionEntryActivity {
	/**
	 * Set in read(). createContentView() dereferences it, so read() must run before the view is built.
	 */
	TransportationCardChangeCardInfoEntryMobileOutput mobileOutput;

	// UI
	ViewGroup rootView;
	/**
	 * Read-only row that shows mobileOutput.firmName.
	 */
	PrefilledSimpleViewWithHeader cityCardView;
	/**
	 * Its label, length, keyboard, validators and help text all come from the first contract part.
	 */
	SimpleInputView cardNumberInput;
	QuickMoneyTransferDescriptionInputView recordNameInput;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_CHANGE_CARD_INFO;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared in onDestroy before super runs, so the active flag only covers this activity's
		// lifetime.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(final BaseOutputBean mobileOutput1, final BaseOutputBean genericInitServiceOutput) {
		// Any other output type throws ClassCastException here.
		mobileOutput = (TransportationCardChangeCardInfoEntryMobileOutput)mobileOutput1;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_change_card_info_entry,  null);
		cityCardView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.cityCardPrefilled);

		cardNumberInput = (SimpleInputView) rootView.findViewById(R.id.cardNumberInputView);
		recordNameInput = (QuickMoneyTransferDescriptionInputView) rootView.findViewById(R.id.cardRecordNameInputView);


		// Fill the UI with data from mobileOutput.
		cityCardView.setValueText(mobileOutput.firmName);
		// Removes any validators already attached before the two below are added, so they are not
		// duplicated.
		cardNumberInput.clearValidators();

		// Mobile Output info
		InvoiceContractPartMobileOutput contractPart = mobileOutput.contractParts.get(0);
		// Only the first element of contractParts is used, so an empty list fails before this
		// line.
		cardNumberInput.setLabelText(contractPart.fieldName);
		cardNumberInput.setMaxLength(contractPart.fieldMaxLength);
		// The check ignores case and is null-safe: "N" or "n" gives a numeric keyboard, and
		// anything else, null included, gives a text keyboard.
		if ("N".equalsIgnoreCase(contractPart.fieldDataType) ) {
			cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else {
			cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		LengthRangeValidator2 GPurchaseResult; // Length validation for the card number input.
		// Both branches build the same validator from min and max, and only the message differs.
		// With min 10 and max 16, type "D" shows "10-16", and any other type shows "16".
		if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
			// Error Message
			String errorMessage = getResources().getString(R.string.input_length_error_message,
					contractPart.fieldName,String.valueOf(contractPart.fieldMinLength) + "-" + String.valueOf(contractPart.fieldMaxLength));
			GPurchaseResult = new LengthRangeValidator2(contractPart.fieldMinLength,contractPart.fieldMaxLength,errorMessage);
		}
		else {
			// Error Message
			String errorMessage = getResources().getString(R.string.input_length_error_message,
					contractPart.fieldName,String.valueOf(contractPart.fieldMaxLength));
			GPurchaseResult = new LengthRangeValidator2(contractPart.fieldMinLength,contractPart.fieldMaxLength,errorMessage);
		}
		// The required-value validator is added before the length validator.
		cardNumberInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		cardNumberInput.addValidator(GPurchaseResult);

		// Boolean.TRUE.equals treats a null showAdvice as false, so no help icon is set.
		if (Boolean.TRUE.equals(contractPart.showAdvice)) {
			cardNumberInput.setHelpIconMessage(getResources().getString(R.string.explanation), contractPart.adviceText);
		}
		// Fills the form with the card's current contract id and record name so the user edits the
		// existing values.
		cardNumberInput.setText(mobileOutput.contractId);

		recordNameInput.setText(mobileOutput.recordName);
		return rootView;
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	@Override
	public final void onSubmit() {
		TransportationCardChangeCardInfoConfirmMobileInput mobileInput = new TransportationCardChangeCardInfoConfirmMobileInput();
		// The raw field values are sent, and this method does no checking of its own.
		mobileInput.cardNumber = this.cardNumberInput.getValue();
		mobileInput.recordName = this.recordNameInput.getValue();

		AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
		serviceLauncher.launch(mobileInput, new TransportationCardChangeCardInfoConfirmRequest(), new ServiceLauncher.SuccessCallback() {
					public void onSuccess(BaseOutputBean mobileOutput) {
						// A null reply does nothing, so the user stays on the entry screen.
						if (mobileOutput != null) {
							TransportationCardChangeCardInfoConfirmMobileOutput mobileOutput1 =
									(TransportationCardChangeCardInfoConfirmMobileOutput)mobileOutput;
							// A new navigator, holding this activity only through a WeakReference,
							// opens the confirm step with the service reply.
							AccountDetailNavigator filterService = new AccountDetailNavigator(new WeakReference<>(TransportationCardChangeCardInfoEntryActivity.this));
							filterService.openTransactionConfirm(RowTypeConstants.transportationCardChangeCardInfo, mobileOutput1);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
