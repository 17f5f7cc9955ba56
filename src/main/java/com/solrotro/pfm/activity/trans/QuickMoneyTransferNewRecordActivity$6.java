/*
 * Finishes building the quick EFT new-record form once the service call that loads its data
 * succeeds. onSuccess stores the returned QuickEFTToAccountUpdateMobileOutput on the activity. It
 * then finds each form view in the activity's contentLayout, assigns it to an activity field, and
 * attaches validators, length limits and labels. The bank, city and branch selectors get click
 * listeners that read the stored output and the selectors' current data objects, so the output has
 * to be stored before any of them can be clicked. The last block chains keyboard focus through the
 * inputs in the order the form is filled in.
 */
package com.solrotro.pfm.activity.trans;

import android.text.InputType;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverFatherNameInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

import java.lang.ref.WeakReference;

import app.core.EqualToValidator;
import core.NavigationTarget;
import app.core.PhoneNumberStrictValidator;
import app.core.PhoneNumberValidator;
import app.core.AlphanumericValidator;

/**
 * Success callback that keeps only the activity it fills in; every view and the loaded output are
 * written to that activity's fields, not kept here.
 */
final class QuickMoneyTransferNewRecordActivity$6 implements ServiceLauncher.SuccessCallback {
    final QuickMoneyTransferNewRecordActivity activity;

    QuickMoneyTransferNewRecordActivity$6(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        this.activity = quickMoneyTransferNewRecordActivity;
    }

    @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // Stored first because the bank and city listeners read bankList, cityList and
        // centerOfficeList from this field on each click, so they always see the latest loaded
        // output. The cast assumes the service returned this output type; any other type throws
        // ClassCastException.
        this.activity.eftAccountOutput = (QuickEFTToAccountUpdateMobileOutput) baseOutputBean;
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
        quickMoneyTransferNewRecordActivity.eftNameBranchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.contentLayout.findViewById(R.id.branchSelector);
        // The validator is built from the default value text the selector shows at this moment,
        // paired with the account_select_err message; the bank, city and branch selectors all use
        // this same pattern.
        this.activity.eftNameBranchSelector.addValidator(new EqualToValidator(this.activity.eftNameBranchSelector.getDefaultValueText(), this.activity.getResources().getString(R.string.account_select_err)));
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity2 = this.activity;
        quickMoneyTransferNewRecordActivity2.eftNameBankSelector = (SelectorView) quickMoneyTransferNewRecordActivity2.contentLayout.findViewById(R.id.bankSelector);
        this.activity.eftNameBankSelector.addValidator(new EqualToValidator(this.activity.eftNameBankSelector.getDefaultValueText(), this.activity.getResources().getString(R.string.account_select_err)));
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity3 = this.activity;
        quickMoneyTransferNewRecordActivity3.eftNameCitySelector = (SelectorView) quickMoneyTransferNewRecordActivity3.contentLayout.findViewById(R.id.citySelector);
        // Saved so the bank listener can reach the activity through this callback; the city and
        // branch listeners use the activity field directly.
        final QuickMoneyTransferNewRecordActivity$6 receiver = this;
        this.activity.eftNameBankSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Called before any check, so a click is passed to the SDK even when the handler
                // returns early.
                AppConnectInternal.collectButtonClickEvent(view);
                EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                // Both lists come from the output stored at the top of onSuccess; the bank screen
                // gets bank and city lists but no centerOfficeList, unlike the city screen.
                eFTBankCitySelectionOpeningPageInitializationParameters.bankList = receiver.activity.eftAccountOutput.bankList;
                eFTBankCitySelectionOpeningPageInitializationParameters.cityList = receiver.activity.eftAccountOutput.cityList;
                // getDataObject() returns null until something is chosen, so each preselection is guarded
                // separately.
                if (receiver.activity.eftNameBankSelector.getDataObject() != null) {
                    // Only the itemValue of each chosen item is passed on, not the whole output
                    // object.
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) receiver.activity.eftNameBankSelector.getDataObject()).itemValue;
                }
                if (receiver.activity.eftNameCitySelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) receiver.activity.eftNameCitySelector.getDataObject()).itemValue;
                }
                if (receiver.activity.eftNameBranchSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) receiver.activity.eftNameBranchSelector.getDataObject()).itemValue;
                }
                QuickMoneyTransferNewRecordActivity currentActivity = receiver.activity;
                // The activity is held through a WeakReference, so the navigator does not keep it
                // reachable on its own.
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(currentActivity));
                // Both branches open the same route and differ only in the third argument: true
                // when findProvider returns a provider for the route, false when it returns null.
                if (NavigationTarget.findProvider("cs//common/eft/bankselection") != null) {
                    launcher.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
                    return;
                }
                launcher.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
            }
        });
        this.activity.eftNameCitySelector.addValidator(new EqualToValidator(this.activity.eftNameCitySelector.getDefaultValueText(), this.activity.getResources().getString(R.string.account_select_err)));
        this.activity.eftNameCitySelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A city can only be picked after a bank. Without one, showError is called on the bank
                // selector and nothing opens.
                if (activity.eftNameBankSelector.getDataObject() == null) {
                    activity.eftNameBankSelector.showError(activity.eftNameCitySelector.getErrorMessage());
                    return;
                }
                // Past the check above a bank is always chosen, so the bank test below always
                // passes and selectedBankItem is always set here.
                EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                eFTBankCitySelectionOpeningPageInitializationParameters.bankList = activity.eftAccountOutput.bankList;
                eFTBankCitySelectionOpeningPageInitializationParameters.cityList = activity.eftAccountOutput.cityList;
                // Unlike the bank listener, the city screen also receives centerOfficeList.
                eFTBankCitySelectionOpeningPageInitializationParameters.centerOfficeList = activity.eftAccountOutput.centerOfficeList;
                if (activity.eftNameBankSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) activity.eftNameBankSelector.getDataObject()).itemValue;
                }
                if (activity.eftNameCitySelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) activity.eftNameCitySelector.getDataObject()).itemValue;
                }
                if (activity.eftNameBranchSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) activity.eftNameBranchSelector.getDataObject()).itemValue;
                }
                QuickMoneyTransferNewRecordActivity currentActivity = activity;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(currentActivity));
                // Same rule as the bank listener: the flag is true only when a provider for the
                // city route is found.
                if (NavigationTarget.findProvider("cs//common/eft/cityselection") != null) {
                    launcher.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
                } else {
                    launcher.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
                }
            }
        });
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity4 = this.activity;
        quickMoneyTransferNewRecordActivity4.eftNameBranchSelector = (SelectorView) quickMoneyTransferNewRecordActivity4.contentLayout.findViewById(R.id.branchSelector);
        this.activity.eftNameBranchSelector.addValidator(new EqualToValidator(this.activity.eftNameBranchSelector.getDefaultValueText(), this.activity.getResources().getString(R.string.account_select_err)));
        // Selecting a branch moves on to the next step rather than opening a list. It needs both
        // bank and city; each missing one gets its own showError call and the click ends there.
        this.activity.eftNameBranchSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Stays empty when no branch has been chosen yet, so openBranchSelection receives
                // an empty branch value rather than null.
                String str = "";
                if (activity.eftNameBankSelector.getDataObject() == null || activity.eftNameCitySelector.getDataObject() == null) {
                    if (activity.eftNameBankSelector.getDataObject() == null) {
                        activity.eftNameBankSelector.showError(activity.eftNameBankSelector.getErrorMessage());
                    }
                    // With both bank and city missing, both selectors show their own error before
                    // the click returns; with only the city missing, just the city selector shows
                    // one.
                    if (activity.eftNameCitySelector.getDataObject() == null) {
                        activity.eftNameCitySelector.showError(activity.eftNameCitySelector.getErrorMessage());
                        return;
                    }
                    return;
                }
                if (activity.eftNameBranchSelector.getDataObject() != null) {
                    str = ((EftBranchMobileOutput) activity.eftNameBranchSelector.getDataObject()).itemValue;
                }
                // Both casts hold here because the check above returned whenever either selector
                // had no data object. For example, with a bank and city chosen and no branch, this
                // passes the bank's itemValue, the city's itemValue and an empty branch value.
                QuickMoneyTransferNewRecordActivity.openBranchSelection(activity, ((EftBankMobileOutput) activity.eftNameBankSelector.getDataObject()).itemValue, ((EftCityMobileOutput) activity.eftNameCitySelector.getDataObject()).itemValue, str);
            }
        });
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity5 = this.activity;
        quickMoneyTransferNewRecordActivity5.eftNameReceiverNameInput = (EFTReceiverNameSurnameInputView) quickMoneyTransferNewRecordActivity5.contentLayout.findViewById(R.id.recipientsNameSurnameInputView);
        // Requests word capitalisation for the recipient's name and surname input.
        this.activity.eftNameReceiverNameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity6 = this.activity;
        quickMoneyTransferNewRecordActivity6.receiverPhoneInput = (SimplePhoneNumberInputView) quickMoneyTransferNewRecordActivity6.contentLayout.findViewById(R.id.receiver_telephone_control);
        // The receiver phone uses the strict validator with three messages, for a leading zero, a
        // wrong length and an empty field; the sender phone below gets no empty-field message.
        this.activity.receiverPhoneInput.addValidator(new PhoneNumberStrictValidator(this.activity.getResources().getString(R.string.err_phone_num_start_zero_message), this.activity.getResources().getString(R.string.err_phone_num_length_message), this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.receiverPhoneInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_receiver_phone));
        // Country code entry is switched off here, as it is for the sender phone.
        this.activity.receiverPhoneInput.setEnabledCountryCode(false);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity7 = this.activity;
        quickMoneyTransferNewRecordActivity7.eftNameAddressInput = (SimpleInputView) quickMoneyTransferNewRecordActivity7.contentLayout.findViewById(R.id.recipientsAddressInputView);
        // Address checks are added in order, the empty check and then the alphanumeric check, and
        // input is capped at 50 characters.
        this.activity.eftNameAddressInput.addValidator(new Validator(this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.eftNameAddressInput.addValidator(new AlphanumericValidator(this.activity.getResources().getString(R.string.money_transfer_text_error)));
        this.activity.eftNameAddressInput.setMaxLength(50);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity8 = this.activity;
        // The tax or ID number field gets no validator or length limit here; it is only looked up
        // and placed in the focus chain.
        quickMoneyTransferNewRecordActivity8.eftNameTaxNoInput = (EFTTaxNoTCKNInputView) quickMoneyTransferNewRecordActivity8.contentLayout.findViewById(R.id.recipientsTaxOrIDNumber);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity9 = this.activity;
        quickMoneyTransferNewRecordActivity9.eftFatherNameInput = (EFTReceiverFatherNameInputView) quickMoneyTransferNewRecordActivity9.contentLayout.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        // Father name gets only a 20-character cap here, with no validator.
        this.activity.eftFatherNameInput.setMaxLength(20);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity10 = this.activity;
        quickMoneyTransferNewRecordActivity10.senderPhoneInput = (SimplePhoneNumberInputView) quickMoneyTransferNewRecordActivity10.contentLayout.findViewById(R.id.sender_telephone_control);
        // Only the start-zero and length messages are passed, unlike the receiver phone's strict
        // validator.
        this.activity.senderPhoneInput.addValidator(new PhoneNumberValidator(this.activity.getResources().getString(R.string.err_phone_num_start_zero_message), this.activity.getResources().getString(R.string.err_phone_num_length_message)));
        this.activity.senderPhoneInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_sender_phone));
        this.activity.senderPhoneInput.setEnabledCountryCode(false);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity11 = this.activity;
        quickMoneyTransferNewRecordActivity11.eftNameDescriptionInput = (DescriptionMessageInputView) quickMoneyTransferNewRecordActivity11.contentLayout.findViewById(R.id.descriptionInputView);
        // Description gets a 35-character cap and no validator here.
        this.activity.eftNameDescriptionInput.setMaxLength(35);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity12 = this.activity;
        quickMoneyTransferNewRecordActivity12.eftNameRecordNameInput = (SimpleInputView) quickMoneyTransferNewRecordActivity12.contentLayout.findViewById(R.id.recordNameInputView);
        this.activity.eftNameRecordNameInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
        // Record name uses the same empty and alphanumeric checks as the address, but is capped at
        // 20 characters.
        this.activity.eftNameRecordNameInput.addValidator(new Validator(this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.eftNameRecordNameInput.addValidator(new AlphanumericValidator(this.activity.getResources().getString(R.string.money_transfer_text_error)));
        this.activity.eftNameRecordNameInput.setMaxLength(20);
        // Focus moves in form order: receiver name, receiver phone, address, tax or ID number,
        // father name, sender phone, description, record name. Every step but the last uses
        // IME_ACTION_NEXT.
        this.activity.eftNameReceiverNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.activity.eftNameReceiverNameInput.setNextFocusDownId(R.id.receiver_telephone_control);
        this.activity.receiverPhoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The phone view has two text fields, and both point to the address input, so Next leaves
        // the phone from either part.
        this.activity.receiverPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.recipientsAddressInputView);
        this.activity.receiverPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.recipientsAddressInputView);
        this.activity.eftNameAddressInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.activity.eftNameAddressInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        this.activity.eftNameTaxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.activity.eftNameTaxNoInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView);
        this.activity.eftFatherNameInput.setNextFocusDownId(R.id.sender_telephone_control);
        this.activity.eftFatherNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // As with the receiver phone, both text fields of the sender phone lead to the description
        // input.
        this.activity.senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.descriptionInputView);
        this.activity.senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.descriptionInputView);
        this.activity.eftNameDescriptionInput.setNextFocusDownId(R.id.recordNameInputView);
        this.activity.eftNameDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The record name ends the chain, so it gets IME_ACTION_DONE instead of NEXT.
        this.activity.eftNameRecordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
