/*
 * Drives an entry screen for an outgoing SWIFT transfer. The user picks one of three ways to name
 * the receiving bank (an IBAN, a SWIFT code, or a manual country, city, bank-name first letter and
 * bank choice) and then moves on to a pre-confirmation step. applySavedData stores the server
 * entry output that the title, empty-state and view-building methods all read, so it has to run
 * before them. createContentView wires every widget and then calls updateSendType, which resets
 * the form and shows only the fields of the current mode. In IBAN and SWIFT-code modes a check
 * request returns the bank list that unlocks confirmation; in manual mode each selector pick calls
 * loadBanksIfSelected, and confirm turns the form into a pre-confirm request through
 * buildPreConfirmInput.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.BankListService;
import app.core.CityListService;
import app.core.CheckSwiftCodeService;
import app.core.CheckIbanService;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SwiftMoneyTransferEntry2InitParams;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SwiftCodeInputView;
import com.solrotro.android.widget.SwiftIBANInputView;
import com.solrotro.android.widget.SwiftSimpleInputNumberView;
import com.solrotro.android.widget.SwiftSimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestBankListMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestCheckIbanMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestCheckSwiftCodeMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestCityListMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestPreConfirmMobileInput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestBankListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestCityListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankNameFirstCharMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import core.AccountValidator;
import app.core.AddressTextValidator;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IbanCountryValidator;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SwiftCodeCountryValidator;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * The chosen mode lives in sendType as one of the three one-letter codes declared below. Every
 * show/hide, validation and request-building branch in the class tests that field, so a new mode
 * needs a branch in each of those places.
 */
public class SwiftEntryActivity extends BaseTransactionEntryActivity {
    /**
     * Mode codes, sent to the services as swiftSendType and compared with sendType. The radio
     * listener assigns the same letters as literals, so changing a value here also needs the
     * matching change there.
     */
    private static final String IBAN_NO = "I";
    private static final String SWIFT_CODE = "S";
    private static final String USER = "U";

    /**
     * Visibility of the check and confirm buttons is driven by updateSendType and the check
     * success callbacks. In IBAN and SWIFT-code modes the check button shows first and is swapped
     * for confirm once a non-empty bank list arrives. In manual mode only confirm shows.
     */
    GBButton checkButton;
    GBButton confirmButton;
    SwiftIBANInputView ibanInput;
    SwiftCodeInputView swiftCodeInput;
    SelectorView  countrySelector;
    SelectorView bankSelector;
    SelectorView citySelector;
    SelectorView bankFirstCharSelector;
    private ViewGroup rootView;
    /**
     * Set by applySavedData and read without null checks for the country list, bank first-letter
     * list, process date and the two account-availability flags.
     */
    private SwiftRequestEntryMobileOutput entryOutput;
    /**
     * Copied from entryOutput. Compared against the Constants operation codes to pick titles, show
     * the customs fields, add customs values to the request and decide isCorporateSwift.
     */
    String operationType;
    /**
     * Each picker dialog is created by its setup method. The city and bank dialogs stay null until
     * their lists arrive from a service, which is why every reset of them is null-checked.
     */
    ComboPickerDialog countryAdapter;
    ComboPickerDialog cityAdapter;
    ComboPickerDialog bankAdapter;
    private ComboPickerDialog bankFirstCharAdapter;
    private RadioButtonView sendingTypeRadio;
    SwiftSimpleInputView receiverNameInput;
    SwiftSimpleInputView receiverAddressInput;
    SwiftSimpleInputView bankBranchInput;
    SwiftSimpleInputView accountInput;
    /**
     * Shown and sent only for the arms operation code; they are hidden for every other operation.
     */
    private DatePickerView customsContractDatePicker;
    private SwiftSimpleInputNumberView customsContractNumberInput;
    /**
     * Copied from entryOutput and compared with GE_CUST_TYPE_SCC for titles and for the corporate
     * country checks.
     */
    private String customerType;
    /**
     * Set true when an IBAN or SWIFT-code check is launched. While it is true, any edit of either
     * input calls updateSendType(false), which clears this flag and bankListLoaded, so the user
     * has to check again after changing the value.
     */
    boolean checkPending = false;
    /**
     * Set only when a check returns at least one bank. It stops repeat checks and gates the
     * confirm button in IBAN and SWIFT-code modes. Manual mode ignores it.
     */
    boolean bankListLoaded = false;
    /**
     * Both titles are cached by getDefaultTitle and getCustomTitle and forwarded unchanged to the
     * next screen by navigateToPreConfirm. Each keeps its previous value when neither title branch
     * assigns it.
     */
    private String customHeaderTitle = "";
    private String customPageName = "";
    /**
     * Null until createContentView sets IBAN_NO; after that it changes only in the radio listener.
     */
    String sendType;

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeSwift;
    }

    /**
     * The cast assumes the saved bean is a SwiftRequestEntryMobileOutput; any other type throws
     * ClassCastException here. operationType and customerType are dereferenced without null checks
     * by the title methods and isCorporateSwift.
     */
    @Override
    public void applySavedData(BaseOutputBean savedData, BaseOutputBean nextBean) {
        super.applySavedData(savedData, nextBean);
        entryOutput = (SwiftRequestEntryMobileOutput)savedData;
        operationType = entryOutput.swiftOperationType;
        customerType = entryOutput.swiftCustomerType;
    }

    /**
     * The corporate branch is taken when the customer type is SCC or the session user's
     * corporateCustomerTypePersonal flag is set, and the operation is not SM. For example,
     * customer "SCC" with operation "AG" gives the corporate arms title. Any customer with
     * operation "SM" gives swift_page_title. In the corporate branch an operation other than CP or
     * AG assigns nothing and returns the field's previous value, initially an empty string.
     */
    @Override
    public String getDefaultTitle() {
        if((customerType.equals(Constants.GE_CUST_TYPE_SCC)
                || SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal) &&
                !operationType.equals(Constants.OPERATION_TYPE_SWIFT)) {
            if(operationType.equals(Constants.OPERATION_TYPE_CUSTOM_PAYMENT)) {
                customHeaderTitle = getString(R.string.swift_page_title_corporate_cutoms);
            } else if(operationType.equals(Constants.OPERATION_TYPE_ARMS)) {
                customHeaderTitle = getString(R.string.swift_page_title_corporate_arms);
            }
        } else {
            customHeaderTitle = getString(R.string.swift_page_title);
        }
        return customHeaderTitle;
    }

    /**
     * Makes the same decision as getDefaultTitle but for the page name, choosing the info variants
     * of the corporate strings. The result is stored in customPageName for navigateToPreConfirm.
     */
    @Override
    public String getCustomTitle() {
        if((customerType.equals(Constants.GE_CUST_TYPE_SCC)
                || SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal) &&
                !operationType.equals(Constants.OPERATION_TYPE_SWIFT)) {
            if(operationType.equals(Constants.OPERATION_TYPE_CUSTOM_PAYMENT)) {
                customPageName = getString(R.string.swift_page_title_corporate_cutoms_info);
            } else if(operationType.equals(Constants.OPERATION_TYPE_ARMS)) {
                customPageName = getString(R.string.swift_page_title_corporate_arms_info);
            }
        } else {
            customPageName = getString(R.string.swift_page_title);
        }
        return customPageName;
    }

    @Override
    protected void onHeaderButtonClicked(String qualifier) {
        super.onHeaderButtonClicked(qualifier);
    }

    /**
     * Chooses the empty-state model from the two availability flags and the session's corporate
     * flag; corporate users get the _corporate string variants. The first constructor argument is
     * true only when exactly one flag is set. For example, foreign missing with commission
     * available picks the foreign-accounts message with true, while both missing falls to the
     * third branch with false. The third and fourth branches build identical models.
     */
    @Override
    public EmptyStateModel getContentConfig() {
        EmptyStateModel emptyStateModel;
        if(entryOutput.hasNoAvailableForeignAccount && !entryOutput.hasNoAvailableCommissionAccount) {
            if(SessionManager.getInstance().currentUserInfo.corporate) {
                emptyStateModel = new EmptyStateModel(true,
                        R.string.money_transfer_no_eligible_foreign_accounts_corporate,
                        R.drawable.cep_subesi_ect_hesap, true);
            } else {
                emptyStateModel = new EmptyStateModel(true,
                        R.string.money_transfer_no_eligible_foreign_accounts,
                        R.drawable.cep_subesi_ect_hesap, true);
            }
        } else if(entryOutput.hasNoAvailableCommissionAccount && !entryOutput.hasNoAvailableForeignAccount) {
            if(SessionManager.getInstance().currentUserInfo.corporate) {
                emptyStateModel = new EmptyStateModel(true,
                        R.string.money_transfer_no_eligible_commission_accounts_corporate,
                        R.drawable.cep_subesi_ect_hesap, true);
            } else {
                emptyStateModel = new EmptyStateModel(true,
                        R.string.money_transfer_no_eligible_commission_accounts,
                        R.drawable.cep_subesi_ect_hesap, true);
            }
        } else if(entryOutput.hasNoAvailableForeignAccount) {
            if(SessionManager.getInstance().currentUserInfo.corporate) {
                emptyStateModel = new EmptyStateModel(false,
                        R.string.money_transfer_no_eligible_accounts_corporate,
                        R.drawable.cep_subesi_ect_hesap, true);
            } else {
                emptyStateModel = new EmptyStateModel(false,
                        R.string.money_transfer_no_eligible_accounts,
                        R.drawable.cep_subesi_ect_hesap, true);
            }
        } else {
            if(SessionManager.getInstance().currentUserInfo.corporate) {
                emptyStateModel = new EmptyStateModel(false,
                        R.string.money_transfer_no_eligible_accounts_corporate,
                        R.drawable.cep_subesi_ect_hesap, true);
            } else {
                emptyStateModel = new EmptyStateModel(false,
                        R.string.money_transfer_no_eligible_accounts,
                        R.drawable.cep_subesi_ect_hesap, true);
            }
        }
        return emptyStateModel;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent. Every findViewById below reads from this root, and the
        // widgets must be bound in this order because later setup calls read earlier fields.
        rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_swift_entry, null);
        customsContractDatePicker = (DatePickerView) rootView.findViewById(R.id.datepickerview_customs_contract_date);
        // An empty stored language falls back to "tr" for the date picker's locale.
        String language = PreferenceStore2.getString3(this, "languagePref");
        // A calendar is passed only when the session singleton and its user info both exist;
        // otherwise the picker gets null.
        customsContractDatePicker.initDialog(this,
                SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null,
                new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        // Clears the dialog's minimum date and redraws the day grid so the cleared bound shows.
        // The dialog may be null after initDialog, hence the guards.
        if(customsContractDatePicker.dialog != null) {
            DatePickerDialog datePickerDialog = customsContractDatePicker.dialog;
            datePickerDialog.minDate = null;
            if(datePickerDialog.dayPickerView != null) {
                datePickerDialog.dayPickerView.refresh();
            }
        }
        // The customs declaration date is capped at the server's process date from entryOutput.
        customsContractDatePicker.setMaxDate(entryOutput.processDate);
        customsContractDatePicker.setDatePickerTitle(getString(R.string.swift_customs_declaration_title));
        // The after-validate hook does no work of its own and always returns true.
        customsContractDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override public boolean onAfterValidate() {
                return true;
            }
        });
        customsContractNumberInput = (SwiftSimpleInputNumberView) rootView.findViewById(R.id.simpleinputview_customs_contract_num);
        // The customs number accepts at most 9 characters, and the validator below adds the
        // empty-field error message.
        customsContractNumberInput.setInputLength(9);
        Validator emptyValidator = new Validator(customsContractNumberInput.getResources().getString(R.string.money_transfer_empty_err));
        // A fresh view may have a null validators list, so it is created before the first add. The
        // same guard repeats for every input below.
        if(customsContractNumberInput.validators == null) {
            customsContractNumberInput.validators = new ArrayList<>();
        }
        customsContractNumberInput.validators.add(emptyValidator);

        sendingTypeRadio = (RadioButtonView)rootView.findViewById(R.id.radiobuttonview_sending_type);
        // Items come from getRadioItems, whose first entry is preselected to match the IBAN_NO
        // mode set at the end of this method.
        sendingTypeRadio.setDataObject(getRadioItems(rootView.getContext()));
        sendingTypeRadio.setFocusable(true);
        sendingTypeRadio.setFocusableInTouchMode(true);
        sendingTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio's tag to a mode: radio0 to I, radio1 to S, radio2 to U.
                // Any other tag leaves sendType unchanged but still resets the form.
                View radio = group.findViewById(checkedId);
                if(((String)radio.getTag()).equalsIgnoreCase("radio0"))
                {
                    sendType="I";
                }
                else if(((String)radio.getTag()).equalsIgnoreCase("radio1"))
                {
                    sendType="S";
                }
                else if(((String)radio.getTag()).equalsIgnoreCase("radio2"))
                {
                    sendType="U";
                }
                // Passing true also clears the IBAN and SWIFT texts, so switching mode starts from
                // an empty form.
                updateSendType(true);

            }
        });

        ibanInput = (SwiftIBANInputView)rootView.findViewById(R.id.simpleinputview_receiver_IBAN);
        // Starts in the same non-validatable state that the check handler restores at the end of
        // its click.
        ibanInput.setIsValidatableComponent(false);

        // After a check has been launched, each keystroke invalidates it. updateSendType(false)
        // resets the other fields and flags but keeps the typed text, and returns focus to this
        // input.
        ibanInput.getInputField().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(checkPending){
                    updateSendType(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Corporate customs and arms transfers add a country validator with the corporate error
        // message to the IBAN input. It runs only when the check button makes the input
        // validatable.
        if(this.isCorporateSwift()) {
            IbanCountryValidator ibanCountryValidator = new IbanCountryValidator(this.ibanInput.getResources()
                    .getString(R.string.swift_corporate_err_tr), this.ibanInput);
            if(this.ibanInput.validators == null) {
                this.ibanInput.validators = new ArrayList<>();
            }
            this.ibanInput.validators.add(ibanCountryValidator);
        }

        // Wired the same way as the IBAN input: kept non-validatable outside check clicks, and
        // invalidates a pending check on edit.
        swiftCodeInput = (SwiftCodeInputView)rootView.findViewById(R.id.simpleinputview_receiver_swift_code);
        swiftCodeInput.setIsValidatableComponent(false);
        swiftCodeInput.getInputField().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(checkPending){
                    updateSendType(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Corporate customs and arms transfers get the same country check on the SWIFT code, with
        // the same error message.
        if(this.isCorporateSwift()) {
            SwiftCodeCountryValidator swiftCodeCountryValidator = new SwiftCodeCountryValidator(this.swiftCodeInput.getResources()
                    .getString(R.string.swift_corporate_err_tr), this.swiftCodeInput);
            if(this.swiftCodeInput.validators == null) {
                this.swiftCodeInput.validators = new ArrayList<>();
            }
            this.swiftCodeInput.validators.add(swiftCodeCountryValidator);
        }

        countrySelector = (SelectorView)rootView.findViewById(R.id.selectorview_receiver_country_info);
        // Each selector gets a Validator with the combo message. The click handlers call
        // validate() on earlier selectors to block later pickers until those selectors hold a
        // value.
        Validator countryValidator = new Validator(getResources().getString(com.solrotro.cepsubesi.R.string.validation_message_combo));
        if(countrySelector.validators == null) {
            countrySelector.validators = new ArrayList<>();
        }
        countrySelector.validators.add(countryValidator);
        // Must run after countrySelector is bound; it reads entryOutput.countryList and builds
        // countryAdapter.
        setupCountrySelector();
        bankSelector = (SelectorView)rootView.findViewById(R.id.selectorview_receiver_bank);
        Validator bankValidator = new Validator(getResources().getString(com.solrotro.cepsubesi.R.string.validation_message_combo));
        if(bankSelector.validators == null) {
            bankSelector.validators = new ArrayList<>();
        }
        bankSelector.validators.add(bankValidator);
        // In IBAN and SWIFT-code modes the bank selector is visible only after a successful check,
        // and the check creates bankAdapter, so the picker opens directly. In manual mode the
        // picker opens only if the activity is not stopped and the country, city and first-letter
        // selectors all validate. Any other sendType does nothing.
        bankSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SWIFT_CODE.equals(SwiftEntryActivity.this.sendType) || IBAN_NO.equals(SwiftEntryActivity.this.sendType)) {
                    if(activityStatus != ActivityStatus.STOPPED) {
                        bankAdapter.show();
                    }
                } else if (USER.equals(SwiftEntryActivity.this.sendType)) {
                    bankSelector.hideError();
                    // These three calls run unconditionally so every empty selector shows its
                    // error at once. The short-circuiting guard below would stop at the first
                    // failure and leave later errors hidden.
                    countrySelector.validate();
                    citySelector.validate();
                    bankFirstCharSelector.validate();
                    if(activityStatus == ActivityStatus.STOPPED || !countrySelector.validate()
                            || !citySelector.validate() || !bankFirstCharSelector.validate()) return;
                    bankAdapter.show();
                }
            }
        });

        receiverNameInput = (SwiftSimpleInputView)rootView.findViewById(R.id.simpleinputview_receiver_name_surname);
        // The name, address and branch inputs each get an AddressTextValidator with the same fixed
        // message, and the account input gets an AccountValidator with it.
        AddressTextValidator nameValidator = new AddressTextValidator("L\u00fctfen T\u00fcrk\u00e7e karakter ve noktalama i\u015fareti kullanmay\u0131n\u0131z.");
        if(receiverNameInput.validators == null) {
            receiverNameInput.validators = new ArrayList<>();
        }
        receiverNameInput.validators.add(nameValidator);

        receiverAddressInput = (SwiftSimpleInputView)rootView.findViewById(R.id.simpleinputview_receiver_address);
        AddressTextValidator addressValidator = new AddressTextValidator("L\u00fctfen T\u00fcrk\u00e7e karakter ve noktalama i\u015fareti kullanmay\u0131n\u0131z.");
        if(receiverAddressInput.validators == null) {
            receiverAddressInput.validators = new ArrayList<>();
        }
        receiverAddressInput.validators.add(addressValidator);

        bankBranchInput = (SwiftSimpleInputView)rootView.findViewById(R.id.simpleinputview_receiver_bank_branch);
        // Only the branch input drops the validators it already carries before its own is added.
        // The other inputs keep theirs and append.
        bankBranchInput.clearValidators();
        AddressTextValidator branchValidator = new AddressTextValidator("L\u00fctfen T\u00fcrk\u00e7e karakter ve noktalama i\u015fareti kullanmay\u0131n\u0131z.");
        if(bankBranchInput.validators == null) {
            bankBranchInput.validators = new ArrayList<>();
        }
        bankBranchInput.validators.add(branchValidator);

        accountInput = (SwiftSimpleInputView)rootView.findViewById(R.id.simpleInputView_receiver_account);
        AccountValidator accountValidator = new AccountValidator("L\u00fctfen T\u00fcrk\u00e7e karakter ve noktalama i\u015fareti kullanmay\u0131n\u0131z.");
        if(accountInput.validators == null) {
            accountInput.validators = new ArrayList<>();
        }
        accountInput.validators.add(accountValidator);

        citySelector = (SelectorView)rootView.findViewById(R.id.selectorview_receiver_city);
        Validator cityValidator = new Validator(getResources().getString(com.solrotro.cepsubesi.R.string.validation_message_combo));
        if(citySelector.validators == null) {
            citySelector.validators = new ArrayList<>();
        }
        citySelector.validators.add(cityValidator);
        // Opening the city picker clears errors on the city, first-letter and bank selectors. It
        // then needs a valid country and a city dialog, which exists only after launchCityList has
        // succeeded at least once.
        citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySelector.hideError();
                bankFirstCharSelector.hideError();
                bankSelector.hideError();
                if(!countrySelector.validate()) return;
                if(cityAdapter == null) return;
                if(activityStatus == ActivityStatus.STOPPED) return;
                cityAdapter.show();
            }
        });

        bankFirstCharSelector = (SelectorView)rootView.findViewById(R.id.selectorview_bank_first_letter);
        Validator bankFirstCharValidator = new Validator(getResources().getString(com.solrotro.cepsubesi.R.string.validation_message_combo));
        if(bankFirstCharSelector.validators == null) {
            bankFirstCharSelector.validators = new ArrayList<>();
        }
        bankFirstCharSelector.validators.add(bankFirstCharValidator);
        // Must run after countrySelector and citySelector are bound, because a preselected first
        // letter calls loadBanksIfSelected, which reads both.
        setupBankFirstCharSelector();

        checkButton = (GBButton)rootView.findViewById(R.id.swift_check_button);
        // Hidden here; updateSendType makes it visible for IBAN and SWIFT-code modes.
        checkButton.setVisibility(View.GONE);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SwiftEntryActivity.this.isClickAllowed()) return;
                // The IBAN and SWIFT inputs are validatable only while this click runs. Their
                // validators, including the corporate country validators, take part in
                // validateForm here and are not validatable at any other time.
                ibanInput.setIsValidatableComponent(true);
                swiftCodeInput.setIsValidatableComponent(true);
                // setupBankSelector may have switched the label to the single-IBAN-bank text, so a
                // new check puts back the generic label first.
                if(bankSelector != null) {
                    bankSelector.setLabelText(getString(R.string.swift_bank));
                }
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // An IBAN check runs only while no bank list is loaded and the form validates.
                // checkPending is raised before the request so that later edits of the IBAN
                // discard whatever this check returns.
                if(IBAN_NO.equals(sendType)) {
                    if(!bankListLoaded && SwiftEntryActivity.this.validateForm()) {
                        checkPending = true;
                        String ibanNo = ibanInput.getValue();
                        SwiftRequestCheckIbanMobileInput requestIbanInput = new SwiftRequestCheckIbanMobileInput();
                        requestIbanInput.swiftSendType = IBAN_NO;
                        requestIbanInput.swiftOperationType = operationType;
                        requestIbanInput.receiverIbanCode = ibanNo;
                        // The launcher receives only a weak reference to this activity. A null
                        // error callback leaves failures to the default error handling.
                        new ServiceLauncher(new WeakReference<BaseTransactionEntryActivity>(SwiftEntryActivity.this))
                                .launch(requestIbanInput, new CheckIbanService(), new ServiceLauncher.SuccessCallback() {
                                    // A non-empty list swaps the check button for confirm, reveals
                                    // the bank, name and address fields, and fills the bank
                                    // picker. An empty list changes nothing, so the check button
                                    // stays and bankListLoaded stays false.
                                    @Override public void onSuccess(BaseOutputBean checkIbanSuccessOutput) {
                                        SwiftRequestBankListMobileOutput checkIbanOutput = (SwiftRequestBankListMobileOutput) checkIbanSuccessOutput;
                                        if(checkIbanOutput.bankList.size() > 0) {
                                            SwiftEntryActivity.this.bankListLoaded = true;
                                            SwiftEntryActivity.this.checkButton.setVisibility(View.GONE);
                                            SwiftEntryActivity.this.confirmButton.setVisibility(View.VISIBLE);
                                            SwiftEntryActivity.this.bankSelector.setVisibility(View.VISIBLE);
                                            SwiftEntryActivity.this.receiverNameInput.setVisibility(View.VISIBLE);
                                            SwiftEntryActivity.this.receiverAddressInput.setVisibility(View.VISIBLE);
                                            SwiftEntryActivity.this.setupBankSelector(checkIbanOutput.bankList);
                                        }
                                    }
                                }
                                , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                } else if(SWIFT_CODE.equals(sendType)) {
                    // The SWIFT-code path has the same guards as the IBAN path but sends the code
                    // instead of an IBAN.
                    if(!bankListLoaded && SwiftEntryActivity.this.validateForm()) {
                        checkPending = true;
                        String swiftCode = swiftCodeInput.getValue();
                        SwiftRequestCheckSwiftCodeMobileInput requestSwiftCodeInput = new SwiftRequestCheckSwiftCodeMobileInput();
                        requestSwiftCodeInput.swiftSendType = SWIFT_CODE;
                        requestSwiftCodeInput.swiftOperationType = operationType;
                        // Upper-casing with an English locale keeps the letters independent of the
                        // device locale's casing rules; for example "abcdtrxx" becomes "ABCDTRXX".
                        requestSwiftCodeInput.receiverSwiftCode = swiftCode.toUpperCase(new Locale("en"));

                        new ServiceLauncher(new WeakReference<BaseTransactionEntryActivity>(SwiftEntryActivity.this)).launch(requestSwiftCodeInput, new CheckSwiftCodeService(), new ServiceLauncher.SuccessCallback() {
                            @Override public void onSuccess(BaseOutputBean checkIbanSuccessOutput) {
                                SwiftRequestBankListMobileOutput checkIbanOutput = (SwiftRequestBankListMobileOutput) checkIbanSuccessOutput;
                                // Besides the fields the IBAN path shows, a SWIFT-code result also
                                // reveals the branch and account inputs, which
                                // buildPreConfirmInput reads in this mode.
                                if(checkIbanOutput.bankList.size() > 0) {
                                    SwiftEntryActivity.this.bankListLoaded = true;
                                    SwiftEntryActivity.this.checkButton.setVisibility(View.GONE);
                                    SwiftEntryActivity.this.confirmButton.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.bankSelector.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.bankBranchInput.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.accountInput.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.receiverNameInput.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.receiverAddressInput.setVisibility(View.VISIBLE);
                                    SwiftEntryActivity.this.setupBankSelector(checkIbanOutput.bankList);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
                // Restored at the end of the click whichever branch ran, so ordinary validateForm
                // calls skip both inputs.
                ibanInput.setIsValidatableComponent(false);
                swiftCodeInput.setIsValidatableComponent(false);
            }
        });
        confirmButton = (GBButton)rootView.findViewById(R.id.swift_confirm_button);
        confirmButton.setVisibility(View.GONE);
        // Confirm always validates the form first. IBAN and SWIFT-code modes also need a loaded
        // bank list, while manual mode goes straight on because its bank comes from
        // requestBankList. An unknown sendType does nothing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SwiftEntryActivity.this.isClickAllowed()) return;
                if(!SwiftEntryActivity.this.validateForm()) return;
                if(IBAN_NO.equals(sendType) || SWIFT_CODE.equals(sendType)) {
                    if(!bankListLoaded) return;
                    navigateToPreConfirm(buildPreConfirmInput());
                } else if(USER.equals(sendType)) {
                    navigateToPreConfirm(buildPreConfirmInput());
                }
            }
        });
        // The customs date and number fields appear only for operation AG, and
        // buildPreConfirmInput reads them under the same condition.
        if(operationType.equals(Constants.OPERATION_TYPE_ARMS)) {
            customsContractDatePicker.setVisibility(View.VISIBLE);
            customsContractNumberInput.setVisibility(View.VISIBLE);
        } else {
            customsContractDatePicker.setVisibility(View.GONE);
            customsContractNumberInput.setVisibility(View.GONE);
        }

        // Resets the selectors without clearing the IBAN and SWIFT texts and hides everything. It
        // then enters IBAN mode to match the preselected radio; updateSendType(true) resets again
        // and clears both texts.
        resetFormFields(false);
        hideAllFields();
        sendType = IBAN_NO;
        updateSendType(true);

        return rootView;
    }

    /**
     * Clears every selector along with its dialog; the city and bank dialogs are null-checked
     * because they may not exist yet. True also clears the IBAN and SWIFT texts. False keeps them,
     * for resets triggered while the user is typing in those inputs. The receiver text inputs are
     * cleared in both cases.
     */
    private void resetFormFields(boolean isIban) {
        countrySelector.reset();
        if(countryAdapter != null) countryAdapter.reset();
        citySelector.reset();
        if(cityAdapter != null) cityAdapter.reset();
        bankSelector.reset();
        if(bankAdapter != null) bankAdapter.reset();
        bankFirstCharSelector.reset();
        if(bankFirstCharAdapter != null) bankFirstCharAdapter.reset();
        if(isIban) {
            ibanInput.clearText();
            swiftCodeInput.clearText();
        }
        receiverNameInput.clearText();
        receiverAddressInput.clearText();
        bankBranchInput.clearText();
        accountInput.clearText();
    }

    /**
     * Any mode change or edit after a check drops both flags, resets the form and hides every
     * field. It then shows the inputs of the current mode. Focus goes to the radio group first;
     * with isIban false it moves on to whichever of the IBAN or SWIFT inputs is shown. For
     * example, typing in the IBAN after a check resets the bank fields but keeps the cursor in the
     * IBAN input.
     */
    private void updateSendType(boolean isIban) {
        checkPending = false;
        bankListLoaded = false;
        resetFormFields(isIban);
        hideAllFields();
        if(IBAN_NO.equals(sendType)) {
            ibanInput.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        } else if(SWIFT_CODE.equals(sendType)) {
            swiftCodeInput.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        } else if(USER.equals(sendType)) {
            showUserFields();
        }
        sendingTypeRadio.requestFocus();
        if(ibanInput.isShown() && !isIban) {
            ibanInput.getEditText().requestFocus();
        }
        if(swiftCodeInput.isShown() && !isIban) {
            swiftCodeInput.getEditText().requestFocus();
        }
    }

    /**
     * Covers every mode-dependent widget and both buttons. The customs fields are left alone
     * because only operationType controls them.
     */
    private void hideAllFields() {
        ibanInput.setVisibility(View.GONE);
        swiftCodeInput.setVisibility(View.GONE);
        countrySelector.setVisibility(View.GONE);
        bankSelector.setVisibility(View.GONE);
        receiverNameInput.setVisibility(View.GONE);
        receiverAddressInput.setVisibility(View.GONE);
        bankBranchInput.setVisibility(View.GONE);
        accountInput.setVisibility(View.GONE);
        citySelector.setVisibility(View.GONE);
        bankFirstCharSelector.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);
    }

    /**
     * Manual mode shows every selector and input plus confirm at once, with no check step. It then
     * calls loadBanksIfSelected, which requests banks only if the country, city and first-letter
     * selectors all still hold a value.
     */
    private void showUserFields() {
        countrySelector.setVisibility(View.VISIBLE);
        citySelector.setVisibility(View.VISIBLE);
        bankFirstCharSelector.setVisibility(View.VISIBLE);
        bankSelector.setVisibility(View.VISIBLE);
        bankSelector.setLabelText(getString(R.string.swift_bank));
        bankBranchInput.setVisibility(View.VISIBLE);
        accountInput.setVisibility(View.VISIBLE);
        receiverNameInput.setVisibility(View.VISIBLE);
        receiverAddressInput.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        loadBanksIfSelected();
    }

    /**
     * Returns three items in display order; the first, carrying IBAN_NO, is preselected. The
     * display values are the mode codes, while the radio listener reads the views' tags instead.
     */
    private List getRadioItems(Context context) {
        ArrayList<com.solrotro.android.dialog.ComboItem> radioItems = new ArrayList<com.solrotro.android.dialog.ComboItem>();


        ComboItem theOwnCustomerBank = new ComboItem();
        theOwnCustomerBank.setDisplayName(context.getResources().getString(R.string.swift_own_clients_banks));
        theOwnCustomerBank.setDisplayValue(IBAN_NO);
        theOwnCustomerBank.setSelectedItem(true);
        radioItems.add(theOwnCustomerBank);


        ComboItem customer = new ComboItem();
        customer.setDisplayName(context.getResources().getString(R.string.swift_own_clients_customers));
        customer.setDisplayValue(SWIFT_CODE);
        radioItems.add(customer);


        ComboItem theOthersCustomersBank = new ComboItem();
        theOthersCustomersBank.setDisplayName(context.getResources().getString(R.string.swift_selectable));
        theOthersCustomersBank.setDisplayValue(USER);
        radioItems.add(theOthersCustomersBank);

        return radioItems;
    }

    /**
     * Fills the country picker from entryOutput. An item flagged selected is preset, and if
     * several are flagged the last one wins. A one-item list is always preset. Presetting only
     * fills the selector; cities are requested only from the pick listener below.
     */
    private void setupCountrySelector() {
        final List<SwiftCountryMobileOutput> countryList = entryOutput.countryList;
        countrySelector.setDataSource(countryList);
        countryAdapter = new ComboPickerDialog(this, countryList);
        for(int i=0; i<countryList.size(); i++) {
            SwiftCountryMobileOutput countryItem = countryList.get(i);
            if(countryItem.selected) {
                countrySelector.setDataObject(countryItem);
                countrySelector.setSelectedIndex(i);
                countrySelector.setValueText(countryItem.countryName);
            }
        }
        if(countryList.size() == 1) {
            countrySelector.setDataObject(countryList.get(0));
            countrySelector.setSelectedIndex(0);
            countrySelector.setValueText(countryList.get(0).countryName);
        }
        countryAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object itemData) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                SwiftCountryMobileOutput selectedCountryItem = (SwiftCountryMobileOutput)itemData;
                com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput lastSelectedItem = (com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput)countrySelector.getDataObject();
                // For corporate customs or arms transfers, a country code of TR or TUR in any case
                // shows the corporate error and returns. The previous selection and the city and
                // bank values stay as they were.
                if(SwiftEntryActivity.this.isCorporateSwift()) {
                    String selectedCountryCode = selectedCountryItem.countryCode;
                    if(selectedCountryCode != null && !selectedCountryCode.equals("") && (selectedCountryCode.toUpperCase().equals("TR") || selectedCountryCode.toUpperCase().equals("TUR"))) {
                        SwiftEntryActivity.this.countrySelector.showError(SwiftEntryActivity.this.getResources().getString(R.string.swift_corporate_err_county2));
                        return;
                    }

                    SwiftEntryActivity.this.countrySelector.hideError();
                } else {
                    SwiftEntryActivity.this.countrySelector.hideError();
                }
                SwiftEntryActivity.this.countrySelector.hideError();
                // A first pick marks the item and loads its cities. Picking a different name
                // (compared trimmed) clears the city and bank choices, moves the selected flag and
                // reloads cities. Picking the same name again does nothing. The first-letter
                // selector is never cleared here.
                if(lastSelectedItem == null) {
                    selectedCountryItem.selected = true;
                    countrySelector.setValueText(selectedCountryItem.countryName.trim());
                    countrySelector.setDataObject(selectedCountryItem);
                    launchCityList(selectedCountryItem);
                } else if(!lastSelectedItem.countryName.trim().equals(selectedCountryItem.countryName.trim())) {
                    citySelector.reset();
                    if(cityAdapter != null) {
                        cityAdapter.reset();
                    }
                    bankSelector.reset();
                    if(bankAdapter != null) {
                        bankAdapter.reset();
                    }
                    lastSelectedItem.selected = false;
                    selectedCountryItem.selected = true;
                    countrySelector.setValueText(selectedCountryItem.countryName.trim());
                    countrySelector.setDataObject(selectedCountryItem);
                    launchCityList(selectedCountryItem);
                }
            }
        });
        countrySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityStatus == ActivityStatus.STOPPED) return;
                countryAdapter.show();
            }
        });
    }

    /**
     * Requests the city list for a country, passing the current mode, the operation and the
     * country item with its value. Success replaces the city picker through setupCitySelector.
     */
    private void launchCityList(com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCountryMobileOutput receiverCountryItem) {
        SwiftRequestCityListMobileInput inputData = new SwiftRequestCityListMobileInput();
        inputData.swiftSendType = sendType;
        inputData.swiftOperationType=operationType;
        inputData.receiverCountryItem = receiverCountryItem;
        inputData.receiverCountryItemValue = receiverCountryItem.itemValue;
        new ServiceLauncher(new WeakReference<BaseTransactionEntryActivity>(SwiftEntryActivity.this)).launch(inputData, new CityListService(), new ServiceLauncher.SuccessCallback() {
            @Override public void onSuccess(BaseOutputBean output) {
                SwiftRequestCityListMobileOutput swiftRequestEntryMobileOutput = (SwiftRequestCityListMobileOutput) output;
                setupCitySelector(swiftRequestEntryMobileOutput.cityList);
            }
        }, new ServiceLauncher.ErrorCallback() {
            // A failed city request clears the country choice and its dialog, then validates the
            // country selector so its required-field error shows.
            @Override
            public void onError(ErrorOutput output) {
                countrySelector.reset();
                if(countryAdapter != null) {
                    countryAdapter.reset();
                }
                countrySelector.validate();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * The raw list is cast item by item to SwiftCityMobileOutput. Each flagged item and a one-item
     * list each preset the selector and call loadBanksIfSelected, so the bank list can load
     * without a user pick. Only the one-item case also presets the dialog's selectedIndex.
     */
    private void setupCitySelector(List cityList) {
        citySelector.setDataSource(cityList);
        cityAdapter = new ComboPickerDialog(SwiftEntryActivity.this, cityList);
        for(int i=0; i<cityList.size(); i++) {
            SwiftCityMobileOutput cityItem = (SwiftCityMobileOutput)cityList.get(i);
            if(cityItem.selected) {
                citySelector.setDataObject(cityItem);
                citySelector.setSelectedIndex(i);
                citySelector.setValueText(cityItem.cityName);
                loadBanksIfSelected();
            }
        }
        if(cityList.size() == 1) {
            citySelector.setDataObject(cityList.get(0));
            citySelector.setSelectedIndex(0);
            citySelector.setValueText(((SwiftCityMobileOutput)cityList.get(0)).cityName);
            cityAdapter.selectedIndex = 0;

            loadBanksIfSelected();
        }
        cityAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object itemData) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                SwiftCityMobileOutput selectedCityItem = (SwiftCityMobileOutput)itemData;
                com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCityMobileOutput lastSelectedItem = (com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCityMobileOutput)citySelector.getDataObject();
                // A first pick sets the city and tries to load banks. Picking a different trimmed
                // name clears the bank choice, moves the selected flag and tries again. The same
                // name does nothing.
                if(lastSelectedItem == null) {
                    selectedCityItem.selected = true;
                    citySelector.setValueText(selectedCityItem.cityName.trim());
                    citySelector.setDataObject(selectedCityItem);
                    loadBanksIfSelected();
                } else if(!lastSelectedItem.cityName.trim().equals(selectedCityItem.cityName.trim())) {
                    bankSelector.reset();
                    if(bankAdapter != null) {
                        bankAdapter.reset();
                    }
                    lastSelectedItem.selected = false;
                    selectedCityItem.selected = true;
                    citySelector.setValueText(selectedCityItem.cityName.trim());
                    citySelector.setDataObject(selectedCityItem);
                    loadBanksIfSelected();
                }

            }
        });
    }

    /**
     * Serves both the check callbacks and requestBankList. It resets the bank selector first so no
     * stale choice survives a new list. A single bank is preset and labelled with the IBAN-bank
     * text; any other count uses the generic bank label.
     */
    private void setupBankSelector(List<SwiftBankMobileOutput> bankList) {
        bankSelector.reset();
        bankSelector.setDataSource(bankList);
        bankAdapter = new ComboPickerDialog(this, bankList);
        for(int i=0; i<bankList.size(); i++) {
            SwiftBankMobileOutput bankItem = bankList.get(i);
            if(bankItem.selected) {
                bankSelector.setDataObject(bankItem);
                bankSelector.setSelectedIndex(i);
                bankSelector.setValueText(bankItem.bankDisplayName);
            }
        }
        if(bankList.size() == 1) {
            bankSelector.setDataObject(bankList.get(0));
            bankSelector.setSelectedIndex(0);
            bankSelector.setValueText(bankList.get(0).bankDisplayName);
            bankSelector.setLabelText(getString(R.string.swift_ibanBank));
        } else {
            bankSelector.setLabelText(getString(R.string.swift_bank));
        }
        bankAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object itemData) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                SwiftBankMobileOutput selectedBankItem = (SwiftBankMobileOutput)itemData;
                com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankMobileOutput lastSelectedItem = (com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankMobileOutput)bankSelector.getDataObject();
                // A bank pick only updates the selector, comparing trimmed display names to skip
                // re-picks of the same bank. Nothing downstream depends on the bank, so nothing is
                // reset.
                if(lastSelectedItem == null) {
                    selectedBankItem.selected = true;
                    bankSelector.setValueText(selectedBankItem.bankDisplayName.trim());
                    bankSelector.setDataObject(selectedBankItem);
                } else if(!lastSelectedItem.bankDisplayName.trim().equals(selectedBankItem.bankDisplayName.trim())) {
                    lastSelectedItem.selected = false;
                    selectedBankItem.selected = true;
                    bankSelector.setValueText(selectedBankItem.bankDisplayName.trim());
                    bankSelector.setDataObject(selectedBankItem);
                }

            }
        });
    }

    /**
     * Fills the first-letter picker from entryOutput in the same way as the country picker. Unlike
     * the country, a preset letter immediately calls loadBanksIfSelected.
     */
    private void setupBankFirstCharSelector() {
        final List<SwiftBankNameFirstCharMobileOutput> bankFirstCharList = entryOutput.bankNameFirstCharList;
        bankFirstCharSelector.setDataSource(bankFirstCharList);
        bankFirstCharAdapter = new ComboPickerDialog(this, bankFirstCharList);
        for(int i=0; i<bankFirstCharList.size(); i++) {
            SwiftBankNameFirstCharMobileOutput bankFirstCharItem = bankFirstCharList.get(i);
            if(bankFirstCharItem.selected) {
                bankFirstCharSelector.setDataObject(bankFirstCharItem);
                bankFirstCharSelector.setSelectedIndex(i);
                bankFirstCharSelector.setValueText(bankFirstCharItem.bankNameFirstCharDisplayName);
                loadBanksIfSelected();
            }
        }
        if(bankFirstCharList.size() == 1) {
            bankFirstCharSelector.setDataObject(bankFirstCharList.get(0));
            bankFirstCharSelector.setSelectedIndex(0);
            bankFirstCharSelector.setValueText(bankFirstCharList.get(0).bankNameFirstCharDisplayName);
            loadBanksIfSelected();
        }
        bankFirstCharAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object itemData) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                SwiftBankNameFirstCharMobileOutput selectedBankNameFirstCharItem = (SwiftBankNameFirstCharMobileOutput)itemData;
                com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankNameFirstCharMobileOutput lastSelectedItem = (com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftBankNameFirstCharMobileOutput)bankFirstCharSelector.getDataObject();
                // Each new letter, compared trimmed, reloads banks. The bank selector is not reset
                // here because setupBankSelector resets it when the new list arrives.
                if(lastSelectedItem == null) {
                    selectedBankNameFirstCharItem.selected = true;
                    bankFirstCharSelector.setValueText(selectedBankNameFirstCharItem.bankNameFirstCharDisplayName.trim());
                    bankFirstCharSelector.setDataObject(selectedBankNameFirstCharItem);
                    loadBanksIfSelected();
                } else if(!lastSelectedItem.bankNameFirstCharDisplayName.trim().equals(selectedBankNameFirstCharItem.bankNameFirstCharDisplayName.trim())) {
                    lastSelectedItem.selected = false;
                    selectedBankNameFirstCharItem.selected = true;
                    bankFirstCharSelector.setValueText(selectedBankNameFirstCharItem.bankNameFirstCharDisplayName.trim());
                    bankFirstCharSelector.setDataObject(selectedBankNameFirstCharItem);
                    loadBanksIfSelected();
                }

            }
        });
        bankFirstCharSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityStatus == ActivityStatus.STOPPED) return;
                bankFirstCharAdapter.show();
            }
        });

    }

    /**
     * Fires the bank request only when the country, city and first-letter selectors all hold a
     * data object. Otherwise it silently does nothing.
     */
    final void loadBanksIfSelected(){
        if(countrySelector.getDataObject() != null && citySelector.getDataObject() != null && bankFirstCharSelector.getDataObject() != null) {
            requestBankList();
        }
    }

    /**
     * Sends the three item values. The casts assume loadBanksIfSelected has already checked all
     * three data objects for null.
     */
    private void requestBankList() {
        SwiftRequestBankListMobileInput inputData = new SwiftRequestBankListMobileInput();
        inputData.receiverCountryItemValue = ((SwiftCountryMobileOutput)countrySelector.getDataObject()).itemValue;
        inputData.receiverCityItemValue = ((SwiftCityMobileOutput)citySelector.getDataObject()).itemValue;
        inputData.bankNameFirstCharItemValue = ((SwiftBankNameFirstCharMobileOutput)bankFirstCharSelector.getDataObject()).itemValue;
        new ServiceLauncher(new WeakReference<BaseTransactionEntryActivity>(SwiftEntryActivity.this)).launch(inputData, new BankListService(), new ServiceLauncher.SuccessCallback() {
            @Override public void onSuccess(BaseOutputBean output) {
                SwiftRequestBankListMobileOutput swiftRequestEntryMobileOutput = (SwiftRequestBankListMobileOutput) output;
                setupBankSelector(swiftRequestEntryMobileOutput.bankList);
            }
        }, new ServiceLauncher.ErrorCallback() {
            // A failed bank request clears the first letter and the bank, but keeps the country
            // and city, so choosing a letter again retries the request.
            @Override
            public void onError(ErrorOutput output) {
                bankFirstCharSelector.reset();
                if (bankFirstCharAdapter != null) {
                    bankFirstCharAdapter.reset();
                }
                bankSelector.reset();
                if (bankAdapter != null) {
                    bankAdapter.reset();
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Hands the built request to the entry2 service route and finishes this screen. It forwards
     * the customer type and the two titles cached by the title methods.
     */
    private void navigateToPreConfirm(SwiftRequestPreConfirmMobileInput swiftRequestPreConfirmMobileInput) {
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<BaseTransactionEntryActivity>(SwiftEntryActivity.this));
        SwiftMoneyTransferEntry2InitParams swiftMoneyTransferEntry2InitParams = new SwiftMoneyTransferEntry2InitParams();
        swiftMoneyTransferEntry2InitParams.swiftCustomerType = entryOutput.swiftCustomerType;
        swiftMoneyTransferEntry2InitParams.customHeaderTitle = customHeaderTitle;
        swiftMoneyTransferEntry2InitParams.customPageName = customPageName;
        transactionLauncher.launchServiceAndFinish(Constants.SWIFT_MONEY_TRANSFER_MOBILE_ENTRY2, swiftRequestPreConfirmMobileInput,
                swiftMoneyTransferEntry2InitParams);
    }

    /**
     * True only when the operation is CP or AG and the customer type is SCC or the session's
     * corporateCustomerTypePersonal flag is set. For example, "CP" with "SCC" gives true, and "SM"
     * with "SCC" gives false. It decides the corporate country validators and the TR/TUR country
     * check.
     */
    private boolean isCorporateSwift() {
        return (this.operationType.equals(SwiftEntryActivity.Constants.OPERATION_TYPE_CUSTOM_PAYMENT)
                || this.operationType.equals(SwiftEntryActivity.Constants.OPERATION_TYPE_ARMS))
                && (this.customerType.equals(SwiftEntryActivity.Constants.GE_CUST_TYPE_SCC)
                || SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal);
    }

    /**
     * The base class's submit button stays hidden because this screen submits through its own
     * check and confirm buttons.
     */
    @Override protected boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * Codes compared with operationType and customerType, plus the route passed to
     * AccountDetailNavigator.
     */
    class Constants {
        static final String GE_CUST_TYPE_SCC= "SCC";
        static final String SWIFT_MONEY_TRANSFER_MOBILE_ENTRY2 = "cs//mntr/swift/entry2";
        static final String OPERATION_TYPE_SWIFT ="SM";
        static final String OPERATION_TYPE_ARMS ="AG";
        static final String OPERATION_TYPE_CUSTOM_PAYMENT ="CP";
    }

    /**
     * Always fills the mode, operation, name and address. IBAN mode adds only the IBAN. SWIFT-code
     * mode adds the upper-cased code with the account and branch. Manual mode adds the three
     * selector item values with the account and branch. Customs values are added for AG only.
     */
    final SwiftRequestPreConfirmMobileInput buildPreConfirmInput() {
        SwiftRequestPreConfirmMobileInput preConfirmMobileInput = new SwiftRequestPreConfirmMobileInput();
        preConfirmMobileInput.swiftSendType = sendType;
        preConfirmMobileInput.swiftOperationType = operationType;
        preConfirmMobileInput.receiverNameSurname = receiverNameInput.getValue();
        preConfirmMobileInput.receiverAddress = receiverAddressInput.getValue();
        if(IBAN_NO.equals(sendType)) {
            preConfirmMobileInput.receiverIbanCode = ibanInput.getValue();
        } else if(SWIFT_CODE.equals(sendType)) {
            preConfirmMobileInput.receiverSwiftCode = swiftCodeInput.getValue().toUpperCase(new Locale("en"));
            preConfirmMobileInput.receiverAccount = accountInput.getValue();
            preConfirmMobileInput.receiverBranch = bankBranchInput.getValue();
        } else if(USER.equals(sendType)) {
            preConfirmMobileInput.receiverCountryItemValue = ((SwiftCountryMobileOutput)countrySelector.getDataObject()).itemValue;
            preConfirmMobileInput.receiverCityItemValue = ((SwiftCityMobileOutput)citySelector.getDataObject()).itemValue;
            preConfirmMobileInput.bankNameFirstCharItemValue = ((SwiftBankNameFirstCharMobileOutput)bankFirstCharSelector.getDataObject()).itemValue;
            preConfirmMobileInput.receiverAccount = accountInput.getValue();
            preConfirmMobileInput.receiverBranch = bankBranchInput.getValue();
        }
        if(operationType.equals(Constants.OPERATION_TYPE_ARMS)) {
            preConfirmMobileInput.customsDeclarationDate = customsContractDatePicker.getValue();
            preConfirmMobileInput.customsDeclarationNo = customsContractNumberInput.getValue();
        }
        // Every mode sends the bank item value, so a bank data object is required here. Validation
        // of the bank selector is what keeps it from being null.
        preConfirmMobileInput.receiverBankItemValue = ((SwiftBankMobileOutput)bankSelector.getDataObject()).itemValue;
        return preConfirmMobileInput;
    }
}
