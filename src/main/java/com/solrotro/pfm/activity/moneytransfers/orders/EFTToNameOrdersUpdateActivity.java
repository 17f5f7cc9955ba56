/*
 * Shows an editable form for an existing EFT order to a named recipient, prefilled from the order
 * detail passed in through applySavedData, and sends the edited values on for confirmation.
 * applySavedData has to run before createContentView and getContentConfig, because both read
 * orderDetailOutput without a null check. Bank, city and branch are picked in a chain: each
 * selector opens its own selection page, and onActivityResult writes the returned items back into
 * the selectors, clearing the ones that depend on a changed choice. onEvent reacts to the sender
 * account choice by setting the amount view's currency, balance and, for TL, its limit. onSubmit
 * gathers the recipient, routing, date, amount and description fields into one request and, on
 * success, opens the confirmation page with the service response.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.EFTOrdersUpdatePageOutput;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverFatherNameInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.history.EftOrdersUpdateConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.EftOrdersUpdateEntryMobileOutput;
import com.solrotro.pfm.output.eftorders.EftOrdersUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.PreferenceStore2;
import app.core.DateFormats;
import app.core.EftBranchListMapper;
import app.core.EftOrdersUpdateConfirmMobileMapping;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.Validator;
import app.core.RowTypeConstants;
import app.core.PhoneNumberValidator;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

public class EFTToNameOrdersUpdateActivity extends BaseTransactionEntryActivity implements EventListener {

    private AccountSelectorView senderAccountSelector;
    /**
     * Order detail taken from the saved page output; supplies the prefilled values, the
     * bank/city/branch lists with their selected indexes, the minimum transaction date and the
     * limit data used in onEvent.
     */
    EftOrdersUpdateEntryMobileOutput orderDetailOutput;
    /**
     * Each selector's data object holds the chosen list item, and onSubmit sends that item's
     * itemValue; a null data object means nothing has been chosen yet.
     */
    SelectorView bankSelector, citySelector, branchSelector;
    private ViewGroup rootView;
    private SimplePhoneNumberInputView receiverPhoneInput;
    private EFTReceiverNameSurnameInputView receiverNameSurnameInput;
    private EFTReceiverFatherNameInputView fatherNameInput;
    private MoneyTransferAmountView amountView;
    private EFTTaxNoTCKNInputView taxOrIdNumberInput;
    private DatePickerView processDatePicker;
    private DescriptionMessageInputView descriptionInput;
    /**
     * Identifies the order being updated and is sent unchanged as selectedOrder in the confirm
     * request.
     */
    private String selectedOrderValue;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean oldOutput) {
        // The cast assumes the saved bean is an EFTOrdersUpdatePageOutput; any other type throws
        // ClassCastException here.
        EFTOrdersUpdatePageOutput oldPageOutput = (EFTOrdersUpdatePageOutput) baseOutputBean;
        this.orderDetailOutput = oldPageOutput.detailOutput;
        this.selectedOrderValue = oldPageOutput.selectedItemValue;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is driven by the order detail's hasNoAvailableAccount flag, so
        // orderDetailOutput must already be set by applySavedData.
        EmptyStateModel contentConfig = new EmptyStateModel(orderDetailOutput.hasNoAvailableAccount, 2131102816, 2130838232, true);
        contentConfig.showAddAccount = true;
        return contentConfig;
    }

    @Override
    public final View createContentView() {
        // Builds the whole form from the order detail; every later lookup is made on rootView, and
        // rootView is kept so onActivityResult can clear focus after a selection page returns.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transaction_eft_to_name_orders_update, null);

        branchSelector = (SelectorView) rootView.findViewById(R.id.branchSelector);
        bankSelector = (SelectorView) rootView.findViewById(R.id.bankSelector);
        citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);

        processDatePicker = (DatePickerView) rootView.findViewById(R.id.datePickerView);
        try {
            // The order date is expected in slash format; if parsing fails, the dialog is left
            // uninitialised, but the raw date text is still shown below.
            Date processDate = DateFormats.slashDateFormat.parse(orderDetailOutput.date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(processDate);
            // When no language preference is stored, the picker dialog falls back to a Turkish
            // locale.
            String language = PreferenceStore2.getString3(EFTToNameOrdersUpdateActivity.this, "languagePref");
            processDatePicker.initDialog(EFTToNameOrdersUpdateActivity.this, calendar, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        }
        catch (ParseException exception) {
        }
        processDatePicker.setText(orderDetailOutput.date);
        // After a date is chosen, focus is cleared and the amount is validated again, because the
        // amount view is tied to this date picker in onEvent. A zero amount is skipped, so an
        // untouched field is not flagged merely because the date changed.
        processDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public final boolean onAfterValidate() {
                BaseTransactionActivity.clearFocusOnlyComponents(EFTToNameOrdersUpdateActivity.this.findViewById(R.id.contentLayout));
                if (BigDecimal.ZERO.compareTo(EFTToNameOrdersUpdateActivity.this.amountView.getAmount()) != 0) {
                    EFTToNameOrdersUpdateActivity.this.amountView.validate();
                }
                return true;
            }
        });

        // Clear the value stored on an existing dialog and refresh its view if there is one
        if (processDatePicker.dialog != null) {
            DatePickerDialog dialog = processDatePicker.dialog;
            dialog.minDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }

        // The earliest selectable date comes from the order detail and is applied after the
        // dialog's previous minimum has been cleared above.
        processDatePicker.setMinDate(orderDetailOutput.minTransDate);

        amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
        // The currency stays hidden until a sender account is chosen; onEvent makes it visible
        // with that account's currency.
        amountView.currencyView.setVisibility(View.INVISIBLE);
        Validator amountValidator = new Validator(getResources().getString(2131102808));
        // The validators list may start as null, so it is created before the first validator is
        // appended; the same pattern is used for each selector and for the phone input.
        if (amountView.validators == null) {
            amountView.validators = new ArrayList<>();
        }
        amountView.validators.add(amountValidator);
        amountView.setTransactionType(0);

        // Both amount text fields pass focus straight to the description input when the user moves
        // forward.
        amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
        amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);

        amountView.setAmount(orderDetailOutput.amount);

        senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
        senderAccountSelector.setAccountCardContainer(orderDetailOutput.accountCardContainer, RowTypeConstants.moneyTransferToAccount);

        // Prefills the branch, city and bank selectors from the detail's lists using the stored
        // indexes. An empty list leaves that selector unset. A non-empty list requires its index
        // to be within range, or get throws IndexOutOfBoundsException.
        if (orderDetailOutput.branchList.size() > 0) {
            EftBranchMobileOutput earlyBranch = orderDetailOutput.branchList.get(orderDetailOutput.selectedBranchIndex);
            branchSelector.setValueText(earlyBranch.branchName);
            branchSelector.setSelected(true);
            branchSelector.setSelectedIndex(orderDetailOutput.selectedBranchIndex);
            branchSelector.setDataObject(earlyBranch);
        }
        if (orderDetailOutput.cityList.size() > 0) {
            EftCityMobileOutput earlyCity = orderDetailOutput.cityList.get(orderDetailOutput.selectedCityIndex);
            citySelector.setValueText(earlyCity.cityName);
            citySelector.setSelected(true);
            citySelector.setSelectedIndex(orderDetailOutput.selectedCityIndex);
            citySelector.setDataObject(earlyCity);
        }
        if (orderDetailOutput.bankList.size() > 0) {
            EftBankMobileOutput earlyBank = orderDetailOutput.bankList.get(orderDetailOutput.selectedBankIndex);
            bankSelector.setValueText(earlyBank.bankName);
            bankSelector.setSelected(true);
            bankSelector.setSelectedIndex(orderDetailOutput.selectedBankIndex);
            bankSelector.setDataObject(earlyBank);
        }

        bankSelector = (SelectorView) rootView.findViewById(R.id.bankSelector);
        // The validator is built from the selector's default value text and a shared message; the
        // city and branch selectors are set up the same way with the same message.
        EqualToValidator bankValidator = new EqualToValidator(bankSelector.getDefaultValueText(), getResources().getString(2131099840));
        if (bankSelector.validators == null) {
            bankSelector.validators = new ArrayList<>();
        }
        bankSelector.validators.add(bankValidator);
        // Opens the bank selection page with both full lists and whatever bank, city and branch
        // are currently chosen, so the page can preselect them. The last argument tells the
        // launcher whether a provider is registered for that page.
        bankSelector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EFTBankCitySelectionOpeningPageInitializationParameters pageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                pageInitializationParameters.bankList = orderDetailOutput.bankList;
                pageInitializationParameters.cityList = orderDetailOutput.cityList;
                if (((EftBankMobileOutput) bankSelector.getDataObject()) != null) {
                    pageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                }
                if (((EftCityMobileOutput) citySelector.getDataObject()) != null) {
                    pageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
                }
                if (((EftBranchMobileOutput) branchSelector.getDataObject()) != null) {
                    pageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
                }
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToNameOrdersUpdateActivity.this));
                launcher.launchServiceOrNavigate("cs//common/eft/bankselection", pageInitializationParameters, NavigationTarget.findProvider("cs//common/eft/bankselection") != null);
            }
        });

        citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);
        EqualToValidator cityValidator = new EqualToValidator(citySelector.getDefaultValueText(), getResources().getString(2131099840));
        if (citySelector.validators == null) {
            citySelector.validators = new ArrayList<>();
        }
        citySelector.validators.add(cityValidator);
        citySelector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A city can only be chosen after a bank; without a bank an error is shown on the
                // bank selector and no page opens. Only the city list and the current selections
                // are passed on.
                if (bankSelector.getDataObject() == null) {
                    bankSelector.showError(citySelector.getErrorMessage());
                }
                else {
                    EFTBankCitySelectionOpeningPageInitializationParameters parameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                    parameters.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                    if (((EftCityMobileOutput) citySelector.getDataObject()) != null) {
                        parameters.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
                    }
                    if (((EftBranchMobileOutput) branchSelector.getDataObject()) != null) {
                        parameters.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
                    }
                    parameters.cityList = orderDetailOutput.cityList;

                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToNameOrdersUpdateActivity.this));
                    launcher.launchServiceOrNavigate("cs//common/eft/cityselection", parameters, NavigationTarget.findProvider("cs//common/eft/cityselection") != null);
                }
            }
        });

        branchSelector = (SelectorView) rootView.findViewById(R.id.branchSelector);
        EqualToValidator branchValidator = new EqualToValidator(branchSelector.getDefaultValueText(), getResources().getString(2131099840));
        if (branchSelector.validators == null) {
            branchSelector.validators = new ArrayList<>();
        }
        branchSelector.validators.add(branchValidator);
        branchSelector.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A branch needs both bank and city. Any missing one shows its own selector error
                // and nothing is launched.
                if (bankSelector.getDataObject() == null || citySelector.getDataObject() == null) {
                    if (bankSelector.getDataObject() == null) {
                        bankSelector.showError(bankSelector.getErrorMessage());
                    }
                    if (citySelector.getDataObject() == null) {
                        citySelector.showError(citySelector.getErrorMessage());
                    }
                }
                else {
                    if (((EftBranchMobileOutput) branchSelector.getDataObject()) != null) {
                        SelectorView selectedBranchSelector = branchSelector;
                    }
                    // The branch list is fetched from the service for the chosen bank and city
                    // values. Only on success does the branch selection page open, with that list
                    // and the current selections; its request code is looked up by page name.
                    EftBranchListMobileInput saveBranchListInput = new EftBranchListMobileInput();
                    saveBranchListInput.bank = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                    saveBranchListInput.city = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;

                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToNameOrdersUpdateActivity.this));
                    launcher.launch(saveBranchListInput, new EftBranchListMapper(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean result) {
                            EftBranchListMobileOutput branchListOutput = (EftBranchListMobileOutput) result;
                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToNameOrdersUpdateActivity.this));
                            EFTBankCitySelectionOpeningPageInitializationParameters pageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                            pageInitializationParameters.bankList = orderDetailOutput.bankList;
                            pageInitializationParameters.cityList = orderDetailOutput.cityList;
                            if (((EftBankMobileOutput) bankSelector.getDataObject()) != null) {
                                pageInitializationParameters.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                            }
                            if (((EftCityMobileOutput) citySelector.getDataObject()) != null) {
                                pageInitializationParameters.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
                            }
                            if (((EftBranchMobileOutput) branchSelector.getDataObject()) != null) {
                                pageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
                            }

                            launcher.navigateToPage("cs//common/eft/branchselection", branchListOutput, pageInitializationParameters, NavigationTarget.findRequestCode("cs//common/eft/branchselection"));
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });

        receiverNameSurnameInput = (EFTReceiverNameSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
        // Capitalises each word of the recipient's name and surname as it is typed.
        receiverNameSurnameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        String receiverNameSurName = orderDetailOutput.receiverNameSurName;
        // Prefills only when the stored value is non-null and not blank. For example, "  " trims
        // to "" and is skipped, leaving the field at its layout default. The same check guards the
        // phone, tax number, father name and description below.
        if (receiverNameSurName != null && !receiverNameSurName.equalsIgnoreCase("") && !receiverNameSurName.trim().equalsIgnoreCase("")) {
            receiverNameSurnameInput.setText(orderDetailOutput.receiverNameSurName);
        }

        receiverPhoneInput = (SimplePhoneNumberInputView) this.rootView.findViewById(R.id.receiver_telephone_control);
        // The phone validator takes two separate messages from resources; the country code field
        // is disabled, so only the number part is meant to be edited.
        PhoneNumberValidator phoneValidator = new PhoneNumberValidator(getResources().getString(2131101659), getResources().getString(2131101658));
        if (receiverPhoneInput.validators == null) {
            receiverPhoneInput.validators = new ArrayList<>();
        }
        receiverPhoneInput.validators.add(phoneValidator);
        receiverPhoneInput.setEnabledCountryCode(false);
        receiverPhoneInput.setLabelText(getResources().getString(2131103188));
        String phoneNum = orderDetailOutput.phoneNum;
        if (phoneNum != null && !phoneNum.equalsIgnoreCase("") && !phoneNum.trim().equalsIgnoreCase("")) {
            receiverPhoneInput.setPhoneNumber(orderDetailOutput.phoneNum);
        }

        taxOrIdNumberInput = (EFTTaxNoTCKNInputView) rootView.findViewById(R.id.recipientsTaxOrIDNumber);
        // The done action on the keyboard lets the user close input from this field; the same
        // option is set on the father name and description fields.
        taxOrIdNumberInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String tcknTaxNum = orderDetailOutput.tcknTaxNum;
        if (tcknTaxNum != null && !tcknTaxNum.equalsIgnoreCase("") && !tcknTaxNum.trim().equalsIgnoreCase("")) {
            taxOrIdNumberInput.setText(orderDetailOutput.tcknTaxNum);
        }

        fatherNameInput = (EFTReceiverFatherNameInputView) rootView.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        fatherNameInput.setNextFocusDownId(R.id.datePickerViewBirthday);
        fatherNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The father name input accepts at most 20 characters.
        fatherNameInput.setMaxLength(20);
        String fatherName = orderDetailOutput.fatherName;
        if (fatherName != null && !fatherName.equalsIgnoreCase("") && !fatherName.trim().equalsIgnoreCase("")) {
            fatherNameInput.setText(orderDetailOutput.fatherName);
        }

        descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
        // The description input accepts at most 43 characters.
        descriptionInput.setMaxLength(43);
        descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String explanation = orderDetailOutput.explanation;
        if (explanation != null && !explanation.equalsIgnoreCase("") && !explanation.trim().equalsIgnoreCase("")) {
            descriptionInput.setText(orderDetailOutput.explanation);
        }
        return rootView;
    }

    @Override
    protected final void onSubmit() {
        // The superclass handler runs first, and the request is built afterwards.
        super.onSubmit();

        EftOrdersUpdateConfirmMobileInput input = new EftOrdersUpdateConfirmMobileInput();

        input.selectedOrder = selectedOrderValue;
        // Each selector must hold a data object by this point, since its itemValue is read
        // directly; the cast also assumes the matching item type.
        input.eftBank = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
        input.eftCity = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
        input.eftBranch = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;

        input.fatherName = fatherNameInput.getValue();

        PhoneNumInput phoneInput = new PhoneNumInput();
        phoneInput.phoneNum = receiverPhoneInput.phoneNumberEditText.getText().toString();
        // The country code is still read from its field even though editing of it was disabled in
        // createContentView.
        phoneInput.countryCode = receiverPhoneInput.countryCodeEditText.getText().toString();
        // Every submitted phone number is tagged with the type "Fixed", whatever number was
        // entered.
        phoneInput.phoneType = "Fixed";
        input.phoneNumInput = phoneInput;

        input.receiverNameSurname = receiverNameSurnameInput.getValue();

        input.taxTcknNum = taxOrIdNumberInput.getValue();
        input.processDate = processDatePicker.getValue();
        input.amount = amountView.getAmount();
        // The explanation is copied only when the description yields a non-null value; otherwise
        // the request's own default is kept.
        if (descriptionInput.getValue() != null) {
            input.explanation = descriptionInput.getValue();
        }

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        // The confirm call uses the transaction-confirm error behaviour, unlike the branch list
        // fetch, which uses the default one. On success the response is shown on the order-update
        // confirmation page.
        launcher.launch(input, new EftOrdersUpdateConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToNameOrdersUpdateActivity.this));
                launcher.openTransactionConfirm(RowTypeConstants.eftOrdersUpdateConfirm, (EftOrdersUpdateConfirmMobileOutput) result);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled selection page leaves all selectors as
        // they were. The handling relies on data and its extras being non-null for these request
        // codes.
        if (resultCode == Activity.RESULT_OK) {
            // This result can carry bank, city and branch. A missing city or branch resets that
            // selector, so a choice that belonged to an earlier bank cannot remain. The bank name
            // is trimmed before it is displayed.
            if (requestCode == 96) {
                Bundle resultData = data.getExtras();
                EftBankMobileOutput modifiedBankItem = resultData.getParcelable("BANK_ITEM");
                EftCityMobileOutput modifiedCityItem = resultData.getParcelable("CITY_ITEM");
                EftBranchMobileOutput modifiedBranchItem = resultData.getParcelable("BRANCH_ITEM");
                if (modifiedBankItem != null) {
                    bankSelector.setDataObject(modifiedBankItem);
                    bankSelector.setValueText(modifiedBankItem.bankName.trim());
                }
                if (modifiedCityItem != null) {
                    citySelector.setDataObject(modifiedCityItem);
                    citySelector.setValueText(modifiedCityItem.cityName);
                }
                else {
                    citySelector.reset();
                }
                if (modifiedBranchItem != null) {
                    branchSelector.setDataObject(modifiedBranchItem);
                    branchSelector.setValueText(modifiedBranchItem.branchName);
                }
                else {
                    branchSelector.reset();
                }
                rootView.clearFocus();
            }
            // This result carries city and branch. A missing city leaves the current city in
            // place, but a missing branch resets the branch selector.
            if (requestCode == 95) {
                Bundle resultData = data.getExtras();
                EftCityMobileOutput modifiedCityItem = resultData.getParcelable("CITY_ITEM");
                EftBranchMobileOutput modifiedBranchItem = resultData.getParcelable("BRANCH_ITEM");
                if (modifiedCityItem != null) {
                    citySelector.setDataObject(modifiedCityItem);
                    citySelector.setValueText(modifiedCityItem.cityName);
                }
                if (modifiedBranchItem != null) {
                    branchSelector.setDataObject(modifiedBranchItem);
                    branchSelector.setValueText(modifiedBranchItem.branchName);
                }
                else {
                    branchSelector.reset();
                }
                rootView.clearFocus();
            }
            // This result carries only a branch. A missing branch leaves the current one
            // untouched, because no parent choice has changed.
            if (requestCode == 94) {
                Bundle resultData = data.getExtras();
                EftBranchMobileOutput modifiedBranchItem = resultData.getParcelable("BRANCH_ITEM");
                if (modifiedBranchItem != null) {
                    branchSelector.setDataObject(modifiedBranchItem);
                    branchSelector.setValueText(modifiedBranchItem.branchName);
                }
                rootView.clearFocus();
            }
        }
    }

    @Override
    public final void onEvent(AccountSelectorView sender, Object clicked, int count, Object data, List<Integer> selectedIndexes) {
        // A null click is ignored. An account updates the amount view, while a card only updates
        // the selector's label text.
        if (clicked != null) {
            if (clicked instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput transAccount = (TransAccountMobileOutput) clicked;
                // Shows the chosen account's currency along with its divider, which was hidden
                // when the form was built.
                amountView.setCurrency(transAccount.currency);
                amountView.currencyView.setVisibility(View.VISIBLE);
                ImageView currencyDivider = (ImageView) amountView.findViewById(R.id.currency_divider);
                if (currencyDivider != null) {
                    currencyDivider.setVisibility(View.VISIBLE);
                }
                // The order's limit and usable limit are passed on only for TL accounts; for other
                // currencies these calls are skipped.
                if (transAccount.currency.equals("TL")) {
                    amountView.setLimitMobileOutput(orderDetailOutput.limitOutput);
                    BigDecimal usableLimit = orderDetailOutput.limitOutput.usableLimit;
                    amountView.setUsableLimit(usableLimit);
                }
                // Ties the amount view to the date picker and gives it the account's available
                // balance, so the amount can be checked against them when validated.
                amountView.setDatePickerView(processDatePicker);
                amountView.setAvBalance(transAccount.availableBalance);
            }
            else if (clicked instanceof TransCardMobileOutput) {
                TransCardMobileOutput transCard = (TransCardMobileOutput) clicked;
                senderAccountSelector.setValueText(transCard.formattedCardNum);
            }
        }
    }
}
