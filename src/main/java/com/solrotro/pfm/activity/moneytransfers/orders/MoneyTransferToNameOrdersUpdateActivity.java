/*
 * Edits an existing money-transfer-to-name order: applySavedData loads the order details,
 * createContentView builds a form prefilled from them, and onSubmit sends the edited values as a
 * confirm request whose success opens the transaction confirmation screen. A two-option radio
 * switches between a person layout (TCKN, father name, birth date) and a tax-number layout. Each
 * switch looks up the shared input fields again, shows or hides them and sets receiverType, which
 * onSubmit reads to choose the identity fields it sends. handleResult fills the branch picker from
 * a returned intent, and onEvent fits the amount view to the chosen sender account's currency,
 * limits and balance.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferOrdersUpdatePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.NameAndSurnameInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.input.moneytransfers.history.MoneyTransferOrdersUpdateConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.ActivityResultHandler;
import app.core.DateFormats;
import app.core.MoneyTransferOrdersUpdateConfirmMobileMapping;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.Validator;

public class MoneyTransferToNameOrdersUpdateActivity extends BaseTransactionEntryActivity implements AccountInfoProvider, ActivityResultHandler {
    /**
     * Order identifier, set only in applySavedData and passed back unchanged as selectedOrder in
     * the confirm request.
     */
    private String selectedItemValue;
    private NameAndSurnameInputView recipientNameInput;
    private NameAndSurnameInputView fatherNameInput;
    private TCKNInputView tcknInput;
    private TaxNoInputView taxNoInput;
    private ViewGroup contentView;
    private MoneyTransferAmountView amountView;
    private DatePickerView processDatePicker;
    private RadioButtonView transferTypeSelector;
    private DescriptionMessageInputView descriptionInputView;
    private BranchPickerView branchPickerView;
    private DatePickerView birthDatePickerView;
    /**
     * createContentView, both layout methods and onEvent dereference this without a null check, so
     * applySavedData must have run before the content view is built.
     */
    private MoneyTransferOrdersUpdateEntryMobileOutput orderDetails;
    // "G": receiver identified by TCKN, "T": receiver identified by tax number
    private String receiverType = "G";

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is read; the second argument is ignored. Both fields are copied
        // straight from the page output.
        MoneyTransferOrdersUpdatePageOutput moneyTransferOrdersUpdatePageOutput = (MoneyTransferOrdersUpdatePageOutput) baseOutputBean;
        this.orderDetails = moneyTransferOrdersUpdatePageOutput.detailOutput;
        this.selectedItemValue = moneyTransferOrdersUpdatePageOutput.selectedItemValue;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // hasNoAvailableAccount from the order drives the empty state, with fixed resource ids for
        // its text and image; adding an account is always offered.
        EmptyStateModel actionBarConfig = new EmptyStateModel(this.orderDetails.hasNoAvailableAccount, 2131102816, 2130838232, true);
        actionBarConfig.showAddAccount = true;
        return actionBarConfig;
    }

    @Override
    public final View createContentView() {
        // Inflates the form and wires the process date, amount, sender account, receiver type
        // radio and description in that order. The radio listener and the initial layout call both
        // need contentView, so inflation comes first.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(com.solrotro.cepsubesi.R.layout.transaction_money_transfer_to_name_orders_update, null);
        this.processDatePicker = (DatePickerView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.datePickerView);
        try {
            DatePickerView datePickerView = this.processDatePicker;
            String str = this.orderDetails.date;
            // If the order date does not parse, the dialog is left uninitialised and the catch
            // does nothing, but the raw date text is still shown by setText below.
            Date parse = DateFormats.slashDateFormat.parse(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            // Locale comes from the languagePref preference and falls back to "tr" when it is
            // empty; the birth date picker uses the same rule.
            String string = PreferenceStore2.getString3(this, "languagePref");
            datePickerView.initDialog(this, calendar, new Locale(TextUtils.isEmpty(string) ? "tr" : string));
        } catch (ParseException unused) {
        }
        this.processDatePicker.setText(this.orderDetails.date);
        this.processDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public final boolean onAfterValidate() {
                // After each process date validation, focus is cleared from the content layout and
                // a non-zero amount is validated again; a zero amount is skipped. Returning true
                // lets validation proceed.
                BaseTransactionActivity.clearFocusOnlyComponents(MoneyTransferToNameOrdersUpdateActivity.this.findViewById(com.solrotro.cepsubesi.R.id.contentLayout));
                if (BigDecimal.ZERO.compareTo(MoneyTransferToNameOrdersUpdateActivity.this.amountView.getAmount()) != 0) {
                    MoneyTransferToNameOrdersUpdateActivity.this.amountView.validate();
                }
                return true;
            }
        });
        // Reset the picker dialog's minimum date before applying the new one
        DatePickerView processPicker = this.processDatePicker;
        if (processPicker.dialog != null) {
            DatePickerDialog dialog = processPicker.dialog;
            dialog.minDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }
        // The order's minTransDate is applied only after the old minimum was cleared above.
        this.processDatePicker.setMinDate(this.orderDetails.minTransDate);
        this.amountView = (MoneyTransferAmountView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.transactionAmountView);
        // Currency stays hidden until onEvent receives a sender account and makes it visible.
        this.amountView.currencyView.setVisibility(View.INVISIBLE);
        ViewWithErrorView amountValidationView = this.amountView;
        // The validators list may be null on the view, so it is created on first use before this
        // validator, built only from an error message, is appended.
        Validator validationCondition = new Validator(getResources().getString(2131102808));
        if (amountValidationView.validators == null) {
            amountValidationView.validators = new ArrayList<>();
        }
        amountValidationView.validators.add(validationCondition);
        this.amountView.setTransactionType(0);
        // Both text parts of the amount move focus to the description input.
        this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, com.solrotro.cepsubesi.R.id.descriptionInputView);
        this.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, com.solrotro.cepsubesi.R.id.descriptionInputView);
        this.amountView.setAmount(this.orderDetails.amount);
        ((AccountSelectorView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.senderAccountSelector)).setAccountCardContainer(this.orderDetails.accountCardContainer, RowTypeConstants.moneyTransferToAccount);
        this.transferTypeSelector = (RadioButtonView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.transferTypeSelector);
        RadioButtonView radioButtonView = this.transferTypeSelector;
        // The first item is the person option and the second the tax option. The one matching the
        // layout opened below starts selected. The listener maps tag "radio0"
        // to it and "radio1" to the tax option, and any other tag does nothing.
        boolean taxReceiverSelected = null == this.orderDetails.receiverFatherName || ".".equals(this.orderDetails.receiverFatherName);
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(2131104278));
        comboItem.setSelectedItem(!taxReceiverSelected);
        arrayList.add(comboItem);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(2131105529));
        comboItem2.setSelectedItem(taxReceiverSelected);
        arrayList.add(comboItem2);
        radioButtonView.setDataObject(arrayList);
        this.transferTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked view's tag is cast to String and compared ignoring case, so every
                // radio child is expected to carry a String tag.
                View findViewById = radioGroup.findViewById(i);
                if (((String) findViewById.getTag()).equalsIgnoreCase("radio0")) {
                    MoneyTransferToNameOrdersUpdateActivity.this.showPersonIdentityLayout();
                } else if (((String) findViewById.getTag()).equalsIgnoreCase("radio1")) {
                    MoneyTransferToNameOrdersUpdateActivity.this.showTaxIdentityLayout();
                }
            }
        });
        // A null or "." father name opens the tax-number layout and any other value opens the
        // person layout, matching the radio item preselected above. This check does not trim, while
        // the prefill below does.
        if (null == this.orderDetails.receiverFatherName || ".".equals(this.orderDetails.receiverFatherName)) {
            showTaxIdentityLayout();
        } else {
            showPersonIdentityLayout();
        }
        this.descriptionInputView = (DescriptionMessageInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.descriptionInputView);
        // Description is capped at 34 characters. It is prefilled only when the explanation has
        // non-whitespace content, so null, "" and "   " all leave it empty.
        this.descriptionInputView.setMaxLength(34);
        this.descriptionInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String str2 = this.orderDetails.explanation;
        boolean z = true;
        if (str2 == null || str2.equalsIgnoreCase("") || str2.trim().equalsIgnoreCase("")) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            this.descriptionInputView.setText(this.orderDetails.explanation);
        }
        return this.contentView;
    }

    @Override
    protected final void onSubmit() {
        // Builds the confirm request from the current field values after the base class's submit
        // step runs.
        super.onSubmit();
        MoneyTransferOrdersUpdateConfirmMobileInput moneyTransferOrdersUpdateConfirmMobileInput = new MoneyTransferOrdersUpdateConfirmMobileInput();
        moneyTransferOrdersUpdateConfirmMobileInput.selectedOrder = this.selectedItemValue;
        moneyTransferOrdersUpdateConfirmMobileInput.receiverType = this.receiverType;
        // Branch number is sent in both layouts.
        moneyTransferOrdersUpdateConfirmMobileInput.branchNum = this.branchPickerView.getDecimalValue();
        moneyTransferOrdersUpdateConfirmMobileInput.receiverName = this.recipientNameInput.getValue();
        // With "G" the TCKN, father name and birth date are sent; any other value sends only the
        // tax number. Values left in the hidden layout's fields are never sent.
        if (this.receiverType.equals("G")) {
            moneyTransferOrdersUpdateConfirmMobileInput.tcknNum = this.tcknInput.getValue();
            moneyTransferOrdersUpdateConfirmMobileInput.fatherName = this.fatherNameInput.getValue();
            moneyTransferOrdersUpdateConfirmMobileInput.birthDate = this.birthDatePickerView.getValue();
        } else {
            moneyTransferOrdersUpdateConfirmMobileInput.taxNum = this.taxNoInput.getValue();
        }
        moneyTransferOrdersUpdateConfirmMobileInput.processDate = this.processDatePicker.getValue();
        moneyTransferOrdersUpdateConfirmMobileInput.amount = this.amountView.getAmount();
        // explanation is assigned only when the input returns non-null, otherwise the request
        // keeps its own default.
        if (this.descriptionInputView.getValue() != null) {
            moneyTransferOrdersUpdateConfirmMobileInput.explanation = this.descriptionInputView.getValue();
        }
        // On success the returned output is cast and opens the orders-update confirm screen; no
        // failure callback is given, so errors follow the transaction-confirm error-handling
        // behaviour.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(moneyTransferOrdersUpdateConfirmMobileInput, new MoneyTransferOrdersUpdateConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                new AccountDetailNavigator(new WeakReference<>(MoneyTransferToNameOrdersUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.moneyTransferOrdersUpdateConfirm, (MoneyTransferOrdersUpdateConfirmMobileOutput) baseOutputBean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Shows the TCKN, father name and birth date inputs, hides the tax input and sets receiverType
     * to "G". Every call prefills from orderDetails again, so switching back to this layout
     * overwrites edited fields with the order's non-blank values.
     */
    private void showPersonIdentityLayout() {
        this.recipientNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        this.recipientNameInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAccountIdentityInputView);
        this.tcknInput = (TCKNInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountIdentityInputView);
        this.tcknInput.setVisibility(View.VISIBLE);
        this.fatherNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountReceiverFatherNameInputView);
        this.fatherNameInput.setVisibility(View.VISIBLE);
        this.taxNoInput = (TaxNoInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountTaxInputView);
        this.taxNoInput.setVisibility(View.GONE);
        this.birthDatePickerView = (DatePickerView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.datePickerViewBirthday);
        this.birthDatePickerView.setVisibility(View.VISIBLE);
        this.receiverType = "G";
        this.branchPickerView = (BranchPickerView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.branchPickerView);
        this.branchPickerView.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        String str = this.orderDetails.nameTransferBranchNum;
        boolean z = true;
        // A value counts as blank when null, empty or whitespace-only; blank values leave the
        // field untouched. The same test is repeated for each prefilled field below.
        if (str == null || str.equalsIgnoreCase("") || str.trim().equalsIgnoreCase("")) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            this.branchPickerView.setText(this.orderDetails.nameTransferBranchNum);
        }
        // Picker clicks are handled by a BaseTransactionActivity$1 built from this activity and
        // the branch picker; a later layout switch replaces this listener.
        this.branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, this.branchPickerView));
        this.recipientNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        this.recipientNameInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAccountIdentityInputView);
        String str2 = this.orderDetails.receiverNameSurname;
        boolean z2 = true;
        if (str2 == null || str2.equalsIgnoreCase("") || str2.trim().equalsIgnoreCase("")) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (!z2) {
            this.recipientNameInput.setText(this.orderDetails.receiverNameSurname);
        }
        this.tcknInput = (TCKNInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountIdentityInputView);
        // TCKN input accepts at most 11 characters and moves focus to the father name.
        this.tcknInput.setMaxLength(11);
        this.tcknInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAccountReceiverFatherNameInputView);
        String str3 = this.orderDetails.tcknNum;
        boolean z3 = true;
        if (str3 == null || str3.equalsIgnoreCase("") || str3.trim().equalsIgnoreCase("")) {
            z3 = true;
        } else {
            z3 = false;
        }
        if (!z3) {
            this.tcknInput.setText(this.orderDetails.tcknNum);
        }
        this.fatherNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountReceiverFatherNameInputView);
        this.fatherNameInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.datePickerViewBirthday);
        this.fatherNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Father name is capped at 20 characters and its IME action is Done.
        this.fatherNameInput.setMaxLength(20);
        String str4 = this.orderDetails.receiverFatherName;
        boolean z4 = true;
        if (str4 == null || str4.equalsIgnoreCase("") || str4.trim().equalsIgnoreCase("")) {
            z4 = true;
        } else {
            z4 = false;
        }
        // A father name of "." after trimming is not prefilled. For example " . " is skipped here,
        // yet createContentView compares without trimming, treats " . " as a real name and opens
        // this layout.
        if (!z4 && !".".equals(this.orderDetails.receiverFatherName.trim())) {
            this.fatherNameInput.setText(this.orderDetails.receiverFatherName);
        }
        // The whole birth date setup, including dialog init and the min and max dates, runs only
        // when birthDateString is non-null.
        if (this.orderDetails.birthDateString != null) {
            Calendar instance = Calendar.getInstance();
            String language = PreferenceStore2.getString3(this, "languagePref");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale(TextUtils.isEmpty(language) ? "tr" : language));
            try {
                // If parsing fails, the calendar stays at the current time and the dialog opens
                // there.
                instance.setTime(simpleDateFormat.parse(this.orderDetails.birthDateString));
            } catch (ParseException e) {
            }
            String pickerLanguage = PreferenceStore2.getString3(this, "languagePref");
            this.birthDatePickerView.initDialog(this, instance, new Locale(TextUtils.isEmpty(pickerLanguage) ? "tr" : pickerLanguage));
            this.birthDatePickerView.setDatePickerTitle(this.contentView.getResources().getString(2131105551));
            // For an endYear Y the string is "31/12/Y"; after the one-year subtraction below, the
            // latest allowed birth date is the last day of year Y-1. A parse failure leaves the
            // current time, which is then moved back one year instead.
            String str5 = "31/12/" + this.orderDetails.endYear;
            Calendar instance2 = Calendar.getInstance();
            try {
                instance2.setTime(simpleDateFormat.parse(str5));
            } catch (ParseException e2) {
            }
            // Field 1 is Calendar.YEAR, so this subtracts one year.
            instance2.add(1, -1);
            this.birthDatePickerView.setMaxDate(simpleDateFormat.format(instance2.getTime()));
            // Earliest birth date is the first day of startYear, written without zero padding, as
            // "1/1/" plus the year.
            String minDate = "1/1/" + this.orderDetails.startYear;
            // Reset the picker dialog's minimum date before applying the new one
            DatePickerView birthPicker = this.birthDatePickerView;
            if (birthPicker.dialog != null) {
                DatePickerDialog dialog = birthPicker.dialog;
                dialog.minDate = null;
                if (dialog.dayPickerView != null) {
                    dialog.dayPickerView.refresh();
                }
            }
            this.birthDatePickerView.setMinDate(minDate);
            // Turns off the working-day check on this picker.
            this.birthDatePickerView.setCheckWorkingDay(false);
            String str6 = this.orderDetails.birthDateString;
            boolean z5 = true;
            if (str6 == null || str6.equalsIgnoreCase("") || str6.trim().equalsIgnoreCase("")) {
                z5 = true;
            } else {
                z5 = false;
            }
            if (!z5) {
                this.birthDatePickerView.setText(this.orderDetails.birthDateString);
            }
        }
    }

    /**
     * Hides the TCKN, father name and birth date inputs, shows the tax number input and sets
     * receiverType to "T". Name and branch are prefilled from the order with the same blank rule
     * as the person layout.
     */
    private void showTaxIdentityLayout() {
        this.recipientNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        this.recipientNameInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAccountTaxInputView);
        this.tcknInput = (TCKNInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountIdentityInputView);
        this.tcknInput.setVisibility(View.GONE);
        this.fatherNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountReceiverFatherNameInputView);
        this.fatherNameInput.setVisibility(View.GONE);
        this.taxNoInput = (TaxNoInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountTaxInputView);
        this.taxNoInput.setVisibility(View.VISIBLE);
        this.birthDatePickerView = (DatePickerView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.datePickerViewBirthday);
        this.birthDatePickerView.setVisibility(View.GONE);
        this.receiverType = "T";
        this.branchPickerView = (BranchPickerView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.branchPickerView);
        this.branchPickerView.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        String str = this.orderDetails.nameTransferBranchNum;
        boolean z = true;
        if (str == null || str.equalsIgnoreCase("") || str.trim().equalsIgnoreCase("")) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            this.branchPickerView.setText(this.orderDetails.nameTransferBranchNum);
        }
        this.branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, this.branchPickerView));
        this.recipientNameInput = (NameAndSurnameInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsNameSurnameInputView);
        this.recipientNameInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAccountTaxInputView);
        String str2 = this.orderDetails.receiverNameSurname;
        boolean z2 = true;
        if (str2 == null || str2.equalsIgnoreCase("") || str2.trim().equalsIgnoreCase("")) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (!z2) {
            this.recipientNameInput.setText(this.orderDetails.receiverNameSurname);
        }
        this.taxNoInput = (TaxNoInputView) this.contentView.findViewById(com.solrotro.cepsubesi.R.id.recipientsAccountTaxInputView);
        // Focus moves from the tax number to the address input.
        this.taxNoInput.setNextFocusDownId(com.solrotro.cepsubesi.R.id.recipientsAddressInputView);
        String str3 = this.orderDetails.taxNum;
        boolean z3 = true;
        if (str3 == null || str3.equalsIgnoreCase("") || str3.trim().equalsIgnoreCase("")) {
            z3 = true;
        } else {
            z3 = false;
        }
        // The tax number is prefilled only if it is not blank and longer than one character, so
        // "5" is skipped while " 5" (length 2, not blank) is shown.
        if (!z3 && this.orderDetails.taxNum.length() > 1) {
            this.taxNoInput.setText(this.orderDetails.taxNum);
        }
    }

    @Override
    public final void handleResult(Intent intent, Object obj) {
        // Reads the branch code and search key extras from the returned intent and puts them, with
        // obj as its data source, into the branch picker, then validates it.
        Bundle extras = intent.getExtras();
        String string = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String string2 = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        this.branchPickerView.setDataSource(obj);
        // The picker's branchCode field receives the search key extra, while the branch code extra
        // becomes the shown text.
        this.branchPickerView.branchCode = string2;
        this.branchPickerView.setText(string);
        this.branchPickerView.validate();
        this.contentView.clearFocus();
        // After focus is cleared, the soft input mode is set to one value on phones and a
        // different one on tablets.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        // Only a TransAccountMobileOutput selection changes the amount view; any other object or
        // null is ignored.
        if (obj != null && (obj instanceof TransAccountMobileOutput)) {
            TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) obj;
            this.amountView.setCurrency(transAccountMobileOutput.currency);
            this.amountView.currencyView.setVisibility(View.VISIBLE);
            // The currency divider is shown only if the amount view contains it.
            ImageView view = (ImageView) this.amountView.findViewById(com.solrotro.cepsubesi.R.id.currency_divider);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            // Limits come from the order only for an exact "TL" currency; for other currencies any
            // limit set by an earlier selection stays on the view.
            if (transAccountMobileOutput.currency.equals("TL")) {
                this.amountView.setLimitMobileOutput(this.orderDetails.limitOutput);
                this.amountView.setUsableLimit(this.orderDetails.limitOutput.usableLimit);
            }
            // Links the amount view to the process date picker and sets the account's available
            // balance on it.
            this.amountView.setDatePickerView(this.processDatePicker);
            this.amountView.setAvBalance(transAccountMobileOutput.availableBalance);
        }
    }
}
