package com.solrotro.pfm.activity.trans;

import app.core.AccountDetailNavigator;
import app.core.Validator;
import android.view.View;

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

import o.GooglePlayServicesClient$GooglePlayServicesInfo;
import o.WakefulBroadcastReceiver;
import o.checkSessionResponseI;
import o.getAttributionI;
import o.getSignature;

/**
 * Receives the quick EFT update output, keeps it on the activity, then wires the bank, city and
 * branch selectors and the recipient, sender and record inputs of the new-record form.
 */
final class QuickMoneyTransferNewRecordActivity$6 implements ServiceLauncher.SuccessCallback {
    final QuickMoneyTransferNewRecordActivity activity;

    QuickMoneyTransferNewRecordActivity$6(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        this.activity = quickMoneyTransferNewRecordActivity;
    }

    @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast throws ClassCastException if the delivered bean is any other output type. The
        // click handlers below read this field at click time, so they always use the latest output
        // received.
        this.activity.quickEftOutput = (QuickEFTToAccountUpdateMobileOutput) baseOutputBean;
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = this.activity;
        quickMoneyTransferNewRecordActivity.branchSelector = (SelectorView) quickMoneyTransferNewRecordActivity.rootView.findViewById(R.id.branchSelector);
        // Each selector gets the same account_select_err message.
        this.activity.branchSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.activity.branchSelector.MediaBrowserCompat$MediaItem(), this.activity.getResources().getString(R.string.account_select_err)));
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity2 = this.activity;
        quickMoneyTransferNewRecordActivity2.bankSelector = (SelectorView) quickMoneyTransferNewRecordActivity2.rootView.findViewById(R.id.bankSelector);
        this.activity.bankSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.activity.bankSelector.MediaBrowserCompat$MediaItem(), this.activity.getResources().getString(R.string.account_select_err)));
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity3 = this.activity;
        quickMoneyTransferNewRecordActivity3.citySelector = (SelectorView) quickMoneyTransferNewRecordActivity3.rootView.findViewById(R.id.citySelector);
        final QuickMoneyTransferNewRecordActivity$6 receiver = this;
        // Opens bank selection with both the bank and city lists. Any bank, city or branch already
        // chosen is passed as the preselected item. A selector with no value leaves that item
        // unset.
        this.activity.bankSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                eFTBankCitySelectionOpeningPageInitializationParameters.bankList = receiver.activity.quickEftOutput.bankList;
                eFTBankCitySelectionOpeningPageInitializationParameters.cityList = receiver.activity.quickEftOutput.cityList;
                // getDataObject() returns null until something is chosen, so each preselection is guarded
                // separately.
                if (receiver.activity.bankSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) receiver.activity.bankSelector.getDataObject()).itemValue;
                }
                if (receiver.activity.citySelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) receiver.activity.citySelector.getDataObject()).itemValue;
                }
                if (receiver.activity.branchSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) receiver.activity.branchSelector.getDataObject()).itemValue;
                }
                QuickMoneyTransferNewRecordActivity currentActivity = receiver.activity;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(currentActivity));
                // Path and parameters are the same in both calls. Only the third argument changes,
                // and it is true exactly when this lookup for the path returns non-null.
                if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/bankselection") != null) {
                    launcher.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
                    return;
                }
                launcher.launchServiceOrNavigate("cs//common/eft/bankselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
            }
        });
        this.activity.citySelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.activity.citySelector.MediaBrowserCompat$MediaItem(), this.activity.getResources().getString(R.string.account_select_err)));
        // Opens city selection. Unlike the bank handler, it also passes centerOfficeList.
        this.activity.citySelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A city can only be picked after a bank. Without one, b_ is called on the bank
                // selector and nothing opens.
                if (activity.bankSelector.getDataObject() == null) {
                    activity.bankSelector.b_(activity.citySelector.getFlags());
                    return;
                }
                EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                eFTBankCitySelectionOpeningPageInitializationParameters.bankList = activity.quickEftOutput.bankList;
                eFTBankCitySelectionOpeningPageInitializationParameters.cityList = activity.quickEftOutput.cityList;
                eFTBankCitySelectionOpeningPageInitializationParameters.centerOfficeList = activity.quickEftOutput.centerOfficeList;
                if (activity.bankSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) activity.bankSelector.getDataObject()).itemValue;
                }
                if (activity.citySelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) activity.citySelector.getDataObject()).itemValue;
                }
                if (activity.branchSelector.getDataObject() != null) {
                    eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) activity.branchSelector.getDataObject()).itemValue;
                }
                QuickMoneyTransferNewRecordActivity currentActivity = activity;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(currentActivity));
                if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/cityselection") != null) {
                    launcher.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, true);
                } else {
                    launcher.launchServiceOrNavigate("cs//common/eft/cityselection", eFTBankCitySelectionOpeningPageInitializationParameters, false);
                }
            }
        });
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity4 = this.activity;
        quickMoneyTransferNewRecordActivity4.branchSelector = (SelectorView) quickMoneyTransferNewRecordActivity4.rootView.findViewById(R.id.branchSelector);
        this.activity.branchSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.activity.branchSelector.MediaBrowserCompat$MediaItem(), this.activity.getResources().getString(R.string.account_select_err)));
        // Selecting a branch moves on to the next step rather than opening a list. It needs both
        // bank and city; each missing one gets its own b_ call and the click ends there.
        this.activity.branchSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                String str = "";
                if (activity.bankSelector.getDataObject() == null || activity.citySelector.getDataObject() == null) {
                    if (activity.bankSelector.getDataObject() == null) {
                        activity.bankSelector.b_(activity.bankSelector.getFlags());
                    }
                    if (activity.citySelector.getDataObject() == null) {
                        activity.citySelector.b_(activity.citySelector.getFlags());
                        return;
                    }
                    return;
                }
                // The branch is optional. When none is chosen, an empty string is passed to
                // proceedToNextStep.
                if (activity.branchSelector.getDataObject() != null) {
                    str = ((EftBranchMobileOutput) activity.branchSelector.getDataObject()).itemValue;
                }
                QuickMoneyTransferNewRecordActivity.proceedToNextStep(activity, ((EftBankMobileOutput) activity.bankSelector.getDataObject()).itemValue, ((EftCityMobileOutput) activity.citySelector.getDataObject()).itemValue, str);
            }
        });
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity5 = this.activity;
        quickMoneyTransferNewRecordActivity5.recipientsNameSurnameInput = (EFTReceiverNameSurnameInputView) quickMoneyTransferNewRecordActivity5.rootView.findViewById(R.id.recipientsNameSurnameInputView);
        // 8192 is InputType.TYPE_TEXT_FLAG_CAP_WORDS.
        this.activity.recipientsNameSurnameInput.setInputType(8192);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity6 = this.activity;
        quickMoneyTransferNewRecordActivity6.receiverPhoneInput = (SimplePhoneNumberInputView) quickMoneyTransferNewRecordActivity6.rootView.findViewById(R.id.receiver_telephone_control);
        // The receiver phone gets three messages: start-with-zero, length and empty field.
        this.activity.receiverPhoneInput.RemoteActionCompatParcelizer(new checkSessionResponseI(this.activity.getResources().getString(R.string.err_phone_num_start_zero_message), this.activity.getResources().getString(R.string.err_phone_num_length_message), this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.receiverPhoneInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_receiver_phone));
        // The country code part is turned off, so only the local number is entered.
        this.activity.receiverPhoneInput.setEnabledCountryCode(false);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity7 = this.activity;
        quickMoneyTransferNewRecordActivity7.recipientsAddressInput = (SimpleInputView) quickMoneyTransferNewRecordActivity7.rootView.findViewById(R.id.recipientsAddressInputView);
        // The address gets an empty-field message and a text-error message, and is capped at 50
        // characters.
        this.activity.recipientsAddressInput.RemoteActionCompatParcelizer(new Validator(this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.recipientsAddressInput.RemoteActionCompatParcelizer(new getSignature(this.activity.getResources().getString(R.string.money_transfer_text_error)));
        this.activity.recipientsAddressInput.setMaxLength(50);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity8 = this.activity;
        quickMoneyTransferNewRecordActivity8.recipientsTaxOrIdInput = (EFTTaxNoTCKNInputView) quickMoneyTransferNewRecordActivity8.rootView.findViewById(R.id.recipientsTaxOrIDNumber);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity9 = this.activity;
        quickMoneyTransferNewRecordActivity9.recipientsFatherNameInput = (EFTReceiverFatherNameInputView) quickMoneyTransferNewRecordActivity9.rootView.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        this.activity.recipientsFatherNameInput.setMaxLength(20);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity10 = this.activity;
        quickMoneyTransferNewRecordActivity10.senderPhoneInput = (SimplePhoneNumberInputView) quickMoneyTransferNewRecordActivity10.rootView.findViewById(R.id.sender_telephone_control);
        // Unlike the receiver phone, no empty-field message is passed here, only start-with-zero
        // and length.
        this.activity.senderPhoneInput.RemoteActionCompatParcelizer(new getAttributionI(this.activity.getResources().getString(R.string.err_phone_num_start_zero_message), this.activity.getResources().getString(R.string.err_phone_num_length_message)));
        this.activity.senderPhoneInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_sender_phone));
        this.activity.senderPhoneInput.setEnabledCountryCode(false);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity11 = this.activity;
        quickMoneyTransferNewRecordActivity11.descriptionInput = (DescriptionMessageInputView) quickMoneyTransferNewRecordActivity11.rootView.findViewById(R.id.descriptionInputView);
        // Caps used by the form: description 35, father name 20, record name 20.
        this.activity.descriptionInput.setMaxLength(35);
        QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity12 = this.activity;
        quickMoneyTransferNewRecordActivity12.recordNameInput = (SimpleInputView) quickMoneyTransferNewRecordActivity12.rootView.findViewById(R.id.recordNameInputView);
        this.activity.recordNameInput.setLabelText(this.activity.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
        this.activity.recordNameInput.RemoteActionCompatParcelizer(new Validator(this.activity.getResources().getString(R.string.money_transfer_empty_err)));
        this.activity.recordNameInput.RemoteActionCompatParcelizer(new getSignature(this.activity.getResources().getString(R.string.money_transfer_text_error)));
        this.activity.recordNameInput.setMaxLength(20);
        // From here, IME action 5 (IME_ACTION_NEXT) and next-focus ids chain the fields in this
        // order: name, receiver phone, address, tax or ID number, father name, sender phone,
        // description, record name. Changing a field's position means updating both its own target
        // and the one that points to it.
        this.activity.recipientsNameSurnameInput.setImeOptions(5);
        this.activity.recipientsNameSurnameInput.setNextFocusDownId(R.id.receiver_telephone_control);
        this.activity.receiverPhoneInput.setImeOptions(5);
        // Both parts of the phone input point to the same next field, so Next from either part
        // leaves the control.
        this.activity.receiverPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.recipientsAddressInputView);
        this.activity.receiverPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.recipientsAddressInputView);
        this.activity.recipientsAddressInput.setImeOptions(5);
        this.activity.recipientsAddressInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        this.activity.recipientsTaxOrIdInput.setImeOptions(5);
        this.activity.recipientsTaxOrIdInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView);
        this.activity.recipientsFatherNameInput.setNextFocusDownId(R.id.sender_telephone_control);
        this.activity.recipientsFatherNameInput.setImeOptions(5);
        this.activity.senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.descriptionInputView);
        this.activity.senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.descriptionInputView);
        this.activity.descriptionInput.setNextFocusDownId(R.id.recordNameInputView);
        this.activity.descriptionInput.setImeOptions(5);
        // The last field uses 6 (IME_ACTION_DONE) and sets no next-focus target.
        this.activity.recordNameInput.setImeOptions(6);
    }
}
