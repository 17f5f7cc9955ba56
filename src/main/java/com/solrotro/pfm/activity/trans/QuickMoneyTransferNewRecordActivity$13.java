/*
 * Success handler for the service that loads the EFT-to-account form data: it stores the
 * QuickEFTToAccountUpdateMobileOutput on the activity, binds the form views found in contentLayout
 * to activity fields, and wires their listeners. The bank, city and branch selectors form a chain
 * that is checked at click time: city needs a bank, branch needs both, and the bank and city
 * clicks open selection pages fed from the stored output's lists. The rent type selector is
 * prefilled from the output and backed by a picker dialog over the same list. The record name
 * input is configured and recordType set last.
 */
package com.solrotro.pfm.activity.trans;

import android.text.InputType;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.Validator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

import java.lang.ref.WeakReference;

import app.core.EqualToValidator;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.AlphanumericValidator;

final class QuickMoneyTransferNewRecordActivity$13 implements ServiceLauncher.SuccessCallback {
	/**
	 * Activity whose fields this callback fills; the nested listeners reach it through
	 * QuickMoneyTransferNewRecordActivity$13.this.activity, so they see field values as they are
	 * at click time, not at setup.
	 */
	final QuickMoneyTransferNewRecordActivity activity;

	QuickMoneyTransferNewRecordActivity$13(QuickMoneyTransferNewRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		// Stored before anything else because the bank and city click handlers read bankList,
		// cityList and centerOfficeList from this field when clicked, and the rent type setup
		// below reads rentTypeList from it. A bean of another type throws ClassCastException here,
		// before any view is bound.
		this.activity.eftAccountOutput = (QuickEFTToAccountUpdateMobileOutput) baseOutputBean;
		final QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
		// Every view is looked up in contentLayout, so the EFT layout must already be in it;
		// findViewById returns null for an id it lacks, and the setup calls on that view below
		// would then throw NullPointerException.
		quickMoneyTransferNewRecordActivity.eftIbanInput = (IBANInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.IBANInputView);
		quickMoneyTransferNewRecordActivity.eftAccountBranchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.branchSelector);
		quickMoneyTransferNewRecordActivity.eftAccountBankSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.bankSelector);
		quickMoneyTransferNewRecordActivity.eftAccountCitySelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.citySelector);
		quickMoneyTransferNewRecordActivity.eftTransferTypeSelector = (RadioButtonView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.transferTypeSelector);
		RadioButtonView transferTypeSelector = quickMoneyTransferNewRecordActivity.eftTransferTypeSelector;
		// Preselect the first transfer type option
		if (transferTypeSelector.radioGroup.getChildCount() > 0) {
			RadioGroup radioGroup = transferTypeSelector.radioGroup;
			// check() runs before the change listener below is attached, so that listener does not
			// handle this preselection; the form's starting mode comes from the
			// showEftAccountNumberFields call further down.
			radioGroup.check(radioGroup.getChildAt(0).getId());
		}
		// Switches the visible fields by the checked button's tag, read with
		// AppConnectInternal.getTag and compared ignoring case: radio0 shows the account number
		// fields and returns, radio1 shows the IBAN fields, and any other tag changes nothing.
		quickMoneyTransferNewRecordActivity.eftTransferTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup radioGroup, int i) {
				AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
				View checkedView = radioGroup.findViewById(i);
				if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
					QuickMoneyTransferNewRecordActivity.showEftAccountNumberFields(QuickMoneyTransferNewRecordActivity$13.this.activity);
					return;
				}
				if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
					QuickMoneyTransferNewRecordActivity.showEftIbanFields(QuickMoneyTransferNewRecordActivity$13.this.activity);
				}
			}
		});
		quickMoneyTransferNewRecordActivity.eftAccountNumberInput = (RecipientsAccounEFTInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.recipientsAccountInputView);
		// Bank, city and branch are assigned again from the same contentLayout ids; the listeners
		// below use whatever these fields hold when they run.
		quickMoneyTransferNewRecordActivity.eftAccountBankSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.bankSelector);
		quickMoneyTransferNewRecordActivity.eftAccountCitySelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.citySelector);
		quickMoneyTransferNewRecordActivity.eftAccountBranchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.branchSelector);
		quickMoneyTransferNewRecordActivity.eftAccountReceiverNameInput = (EFTReceiverNameSurnameInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.recipientsNameSurnameInputView);
		// The receiver name input gets the cap-words flag as its input type.
		quickMoneyTransferNewRecordActivity.eftAccountReceiverNameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		quickMoneyTransferNewRecordActivity.eftAccountTaxNoInput = (EFTTaxNoTCKNInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.recipientsTaxOrIDNumber);
		quickMoneyTransferNewRecordActivity.eftAccountDescriptionInput = (DescriptionMessageInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.descriptionInputView);
		// Description is capped at 35 characters, the account number at 19 further down, and the
		// record name at 20.
		quickMoneyTransferNewRecordActivity.eftAccountDescriptionInput.setMaxLength(35);
		quickMoneyTransferNewRecordActivity.eftRentTypeSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.paymentTypeSelectorView);
		// Puts the form in account-number mode at setup, the same mode the radio0 option selects,
		// since the preselection above did not go through the listener.
		QuickMoneyTransferNewRecordActivity.showEftAccountNumberFields(quickMoneyTransferNewRecordActivity);
		quickMoneyTransferNewRecordActivity.eftAccountNumberInput.setMaxLength(19);
		// Each selector gets a validator built from its own getDefaultValueText() value
		// and the account_select_err message.
		quickMoneyTransferNewRecordActivity.eftAccountBankSelector.addValidator(new EqualToValidator(quickMoneyTransferNewRecordActivity.eftAccountBankSelector.getDefaultValueText(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		// Parameters are built on each click rather than at setup, so the page gets the lists of
		// eftAccountOutput and whatever bank, city and branch are selected at that moment.
		quickMoneyTransferNewRecordActivity.eftAccountBankSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
				// The bank page always gets the full bank and city lists. It gets a bank, city or
				// branch item only for selectors whose getDataObject() is non-null; the others stay unset.
				eFTBankCitySelectionOpeningPageInitializationParameters.bankList = QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountOutput.bankList;
				eFTBankCitySelectionOpeningPageInitializationParameters.cityList = QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountOutput.cityList;
				// Each data object is cast to its bank, city or branch output type, and only its
				// itemValue goes to the page.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject()).itemValue;
				}
				QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = QuickMoneyTransferNewRecordActivity$13.this.activity;
				// A new navigator per click holds the activity only through a WeakReference, so a
				// pending navigation does not keep the activity strongly reachable.
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity));
				// Both branches open the same route with the same parameters; the last argument is
				// true only when NavigationTarget.findProvider returns a provider for the route,
				// and false when it returns null.
				if (NavigationTarget.findProvider("cs//common/eft/bankselection") != null) {
					navigator.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
					return;
				}
				navigator.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
			}
		});
		quickMoneyTransferNewRecordActivity.eftAccountCitySelector.addValidator(new EqualToValidator(quickMoneyTransferNewRecordActivity.eftAccountCitySelector.getDefaultValueText(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		quickMoneyTransferNewRecordActivity.eftAccountCitySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// City selection needs a bank first. While bankSelector.getDataObject() is null, showError is called
				// on the bank selector and the city page is not opened.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject() == null) {
					// The error shown on the bank selector carries the city selector's
					// getErrorMessage() text, while the branch handler below shows each selector's
					// own message.
					QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.showError(QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getErrorMessage());
					return;
				}
				// Reached only with a bank chosen, so the bank item is always set on these
				// parameters; city and branch items are set only when their selectors hold data.
				EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
				eFTBankCitySelectionOpeningPageInitializationParameters.bankList = QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountOutput.bankList;
				eFTBankCitySelectionOpeningPageInitializationParameters.cityList = QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountOutput.cityList;
				// Only the city page also gets centerOfficeList; the bank page gets the bank and
				// city lists alone.
				eFTBankCitySelectionOpeningPageInitializationParameters.centerOfficeList = QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountOutput.centerOfficeList;
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject()).itemValue;
				}
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject() != null) {
					eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject()).itemValue;
				}
				QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = QuickMoneyTransferNewRecordActivity$13.this.activity;
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(quickMoneyTransferNewRecordActivity));
				// Same provider check as the bank route, here for the city selection route: true
				// when a provider is found, false otherwise.
				if (NavigationTarget.findProvider("cs//common/eft/cityselection") != null) {
					navigator.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
					return;
				}
				navigator.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
			}
		});
		quickMoneyTransferNewRecordActivity.eftAccountBranchSelector.addValidator(new EqualToValidator(quickMoneyTransferNewRecordActivity.eftAccountBranchSelector.getDefaultValueText(), quickMoneyTransferNewRecordActivity.getResources().getString(R.string.account_select_err)));
		// Unlike bank and city, the branch click builds no page parameters here; it passes the
		// chosen bank and city item values to openBranchSelection.
		quickMoneyTransferNewRecordActivity.eftAccountBranchSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Branch lookup needs both bank and city. If either getDataObject() is null, showError is called on
				// each selector whose getDataObject() is null (on both when both are), and the handler
				// returns without fetching.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject() == null || QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject() == null) {
					if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject() == null) {
						QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.showError(QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getErrorMessage());
					}
					if (QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject() == null) {
						QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.showError(QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getErrorMessage());
						return;
					}
					return;
				}
				// The branch argument is "" when branchSelector.getDataObject() is null, and its itemValue
				// otherwise.
				QuickMoneyTransferNewRecordActivity.openBranchSelection(QuickMoneyTransferNewRecordActivity$13.this.activity, ((EftBankMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBankSelector.getDataObject()).itemValue, ((EftCityMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountCitySelector.getDataObject()).itemValue, QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject() != null ? ((EftBranchMobileOutput) QuickMoneyTransferNewRecordActivity$13.this.activity.eftAccountBranchSelector.getDataObject()).itemValue : "");
			}
		});
		// The activity keeps this same list reference; the preselection loop and the picker dialog
		// both read from it, so they present the same items.
		quickMoneyTransferNewRecordActivity.currentRentTypes = quickMoneyTransferNewRecordActivity.eftAccountOutput.rentTypeList;
		// Every item with isSelected() true writes the selector, so the last selected one wins:
		// with A selected, B not, C selected, the selector ends on C. An empty list, or one with
		// nothing selected, leaves the selector as it was.
		for (RentTypeMobileOutput rentTypeMobileOutput : quickMoneyTransferNewRecordActivity.currentRentTypes) {
			if (rentTypeMobileOutput.isSelected()) {
				quickMoneyTransferNewRecordActivity.eftRentTypeSelector.setValueText(rentTypeMobileOutput.explanation);
				quickMoneyTransferNewRecordActivity.eftRentTypeSelector.setDataObject(rentTypeMobileOutput);
			}
		}
		quickMoneyTransferNewRecordActivity.eftRentTypeDialog = new ComboPickerDialog(quickMoneyTransferNewRecordActivity, quickMoneyTransferNewRecordActivity.currentRentTypes);
		// The selection listener is set before the selector's click handler below, so the dialog
		// is ready before it can be opened.
		quickMoneyTransferNewRecordActivity.eftRentTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int i, Object obj) {
				// Objects that are not RentTypeMobileOutput are ignored. For a rent type, content
				// focus is cleared first, then the selector's data object and shown text are both
				// set to the picked item, the same pair the preselection loop sets.
				if (obj instanceof RentTypeMobileOutput) {
					QuickMoneyTransferNewRecordActivity$13.this.activity.clearContentFocus();
					RentTypeMobileOutput rentTypeMobileOutput = (RentTypeMobileOutput) obj;
					QuickMoneyTransferNewRecordActivity$13.this.activity.eftRentTypeSelector.setDataObject(rentTypeMobileOutput);
					QuickMoneyTransferNewRecordActivity$13.this.activity.eftRentTypeSelector.setValueText(rentTypeMobileOutput.explanation);
				}
			}
		});
		quickMoneyTransferNewRecordActivity.eftRentTypeDialog.markSelected = false;
		quickMoneyTransferNewRecordActivity.eftRentTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Guarded by activityStatus: once the activity is STOPPED, taps no longer open the
				// rent type picker.
				if (QuickMoneyTransferNewRecordActivity$13.this.activity.activityStatus != ActivityStatus.STOPPED) {
					QuickMoneyTransferNewRecordActivity$13.this.activity.eftRentTypeDialog.show();
				}
			}
		});
		// Record name input, the only text input in this setup that gets validators.
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput = (SimpleInputView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.recordNameInputView);
		// Two validators are attached to the record name: a Validator with the
		// money_transfer_empty_err message and an AlphanumericValidator with
		// money_transfer_text_error.
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput.addValidator(new Validator(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.money_transfer_empty_err)));
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput.addValidator(new AlphanumericValidator(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.money_transfer_text_error)));
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput.setMaxLength(20);
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput.setLabelText(quickMoneyTransferNewRecordActivity.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
		// IME_ACTION_DONE gives the keyboard a Done action for this input.
		quickMoneyTransferNewRecordActivity.eftAccountRecordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// recordType is set to the EFT-to-account new-record confirm type as the final step;
		// nothing in this setup reads it.
		quickMoneyTransferNewRecordActivity.recordType = RowTypeConstants.quickEftToAccountNewRecordConfirm;
	}
}
