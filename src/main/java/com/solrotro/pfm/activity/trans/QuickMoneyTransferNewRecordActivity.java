/*
 * Builds and submits a form that saves a new quick-transfer record, with separate setups for money
 * transfer to an account, money transfer to a named recipient, EFT to an account and EFT to a
 * named recipient. A transaction selector in the inflated content layout picks the kind. The
 * static setUp methods then bind that kind's widgets into fields, set recordType and, for the name
 * and EFT kinds, request extra server data through AccountDetailNavigator. onSubmit reads
 * recordType to choose which request bean to fill from those widgets and which service to launch.
 * onActivityResult writes branch, bank and city picks back into the widget set chosen by
 * selectedTransactionIndex, so the matching setup must have bound those widgets first.
 */
package com.solrotro.pfm.activity.trans;

import app.core.AlphanumericValidator;
import app.core.Validator;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverFatherNameInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.NameAndSurnameInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferRecordCancelConfirmInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameNewRecordEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ActionCodeTable;
import app.core.EqualToValidator;
import app.core.IbanGenerator;
import app.core.PreferenceStore2;
import app.core.QuickEFTToAccountUpdateRequest;
import app.core.QuickEFtToAccountUpdateConfirmMobileMapping2;
import app.core.QuickEFTToNameUpdateConfirmMapper;
import app.core.QuickMoneyTransferToAccountUpdateService;
import app.core.QuickMoneyTransferToNameNewRecordEntryRequest;
import app.core.QuickMoneyTransferToNameUpdateConfirmBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;

/**
 * Implements RadioGroup.OnCheckedChangeListener so the activity itself can be registered on
 * transferTypeSelector in setUpMoneyTransferToAccount. onCheckedChanged then swaps between the
 * account-number fields, the IBAN field and the prepaid card view.
 */
public class QuickMoneyTransferNewRecordActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener {
    RadioButtonView transferTypeSelector;
    SelectorView eftAccountBranchSelector;
    List<RentTypeMobileOutput> currentRentTypes;
    SelectorView eftRentTypeSelector;
    SelectorView eftAccountCitySelector;
    SelectorView rentTypeSelector;
    SelectorView transactionSelector;
    SelectorView eftAccountBankSelector;
    SelectorView eftNameBankSelector;
    SelectorView eftNameCitySelector;
    RecipientsAccountMoneyTransferInputView recipientAccountInput;
    RadioButtonView eftTransferTypeSelector;
    ComboPickerDialog eftRentTypeDialog;
    ComboPickerDialog rentTypeDialog;
    RadioButtonView nameRecipientTypeSelector;
    SimpleInputView eftNameRecordNameInput;
    SimpleInputView nameRecordNameInput;
    SimpleInputView nameAddressInput;
    SimpleInputView eftAccountRecordNameInput;
    SimpleInputView eftNameAddressInput;
    DescriptionMessageInputView nameDescriptionInput;
    DescriptionMessageInputView eftNameDescriptionInput;
    DescriptionMessageInputView eftAccountDescriptionInput;
    DescriptionMessageInputView accountDescriptionInput;
    SimplePhoneNumberInputView receiverPhoneInput;
    SimplePhoneNumberInputView senderPhoneInput;
    DatePickerView birthDatePicker;
    BranchPickerView nameBranchPicker;
    BranchPickerView accountBranchPicker;
    IBANInputView eftIbanInput;
    IBANInputView accountIbanInput;
    TCKNInputView identityNoInput;
    TaxNoInputView taxNoInput;
    PrefilledSimpleView prepaidCardView;
    NameAndSurnameInputView recipientNameInput;
    NameAndSurnameInputView fatherNameInput;
    EFTReceiverNameSurnameInputView eftNameReceiverNameInput;
    EFTReceiverNameSurnameInputView eftAccountReceiverNameInput;
    RecipientsAccounEFTInputView eftAccountNumberInput;
    EFTTaxNoTCKNInputView eftAccountTaxNoInput;
    EFTTaxNoTCKNInputView eftNameTaxNoInput;
    EFTReceiverFatherNameInputView eftFatherNameInput;
    /**
     * The layout groups are the roots for widget lookups. transferFormLayout serves most setups,
     * eftNameLayout serves setUpEftToName and nameTransferLayout supplies resources in
     * loadNameEntryData, so each must be non-null before the code that searches it runs.
     */
    ViewGroup moneyTransferLayout;
    ViewGroup contentLayout;
    ViewGroup nameTransferLayout;
    ViewGroup eftAccountLayout;
    ViewGroup eftNameLayout;
    ViewGroup transferFormLayout;
    ComboPickerDialog transactionDialog;
    /**
     * Each of the four record setups resets this to false after filling its widgets
     * programmatically.
     */
    boolean dataChanged = false;
    /**
     * Passed, together with its error message, to the EqualToValidator on the transaction selector
     * in createContentView.
     */
    String emptySelectionValue = "";
    /**
     * onActivityResult branches on this value, from 0 to 3, to decide which widget set receives a
     * returned branch, bank or city.
     */
    int selectedTransactionIndex;
    String getLastPositionUpdateTime;
    /**
     * Starts as secondCode, which is also the value of the account-number radio item that
     * setUpMoneyTransferToAccount marks as selected, so state and UI agree before any tap.
     * onCheckedChanged updates it and onSubmit reads it to choose which account fields to send.
     */
    private String selectedTransferType = ActionCodeTable.secondCode;
    /**
     * Both lists are copied from entryOutput in createContentView. rentTypeList is iterated in
     * setUpMoneyTransferToAccount, so it must be non-null by then.
     */
    public List<ComboOutputData> transferTypesList;
    public ArrayList<RentTypeMobileOutput> rentTypeList;
    /**
     * Set by setUpMoneyTransferToAccount, setUpMoneyTransferToName, setUpEftToAccount or
     * setUpEftToName. onSubmit calls equalsIgnoreCase on it, so one of these setups must run
     * before a submit.
     */
    public String recordType;
    /**
     * openBranchSelection reads the bank, city and center-office lists from this output, so it
     * must hold a response before a branch selection is opened.
     */
    QuickEFTToAccountUpdateMobileOutput eftAccountOutput;
    SelectorView eftNameBranchSelector;
    // "G": recipient identified by identity number, "T": recipient identified by tax number
    String recipientType = "G";
    /**
     * These start as fresh instances, not null. Because entryOutput has a default value,
     * createContentView's null check fails only when applySavedData stores null.
     * cancelConfirmInput is sent as the request input in setUpEftToName, and nameEntryOutput is
     * replaced by the response in loadNameEntryData.
     */
    QuickMoneyTransferToNameNewRecordEntryMobileOutput nameEntryOutput = new QuickMoneyTransferToNameNewRecordEntryMobileOutput();
    QuickMoneyTransferRecordCancelConfirmInput cancelConfirmInput = new QuickMoneyTransferRecordCancelConfirmInput();
    QuickMoneyTransferEntryMobileOutput entryOutput = new QuickMoneyTransferEntryMobileOutput();
    /**
     * Record-name field of the account-transfer form. The name-transfer and EFT forms keep their
     * own record-name fields in nameRecordNameInput, eftAccountRecordNameInput and
     * eftNameRecordNameInput.
     */
    SimpleInputView recordNameInput;
    /**
     * Holds secondCode for the account-number EFT mode and firstCode for the IBAN mode.
     * showEftAccountNumberFields and showEftIbanFields switch it, and onSubmit reads it to pick
     * the EFT-to-account fields.
     */
    String eftSendType = ActionCodeTable.secondCode;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean secondaryOutputBean) {
        // Keeps the primary bean as entryOutput and ignores the secondary one. createContentView
        // reads entryOutput, so data applied here before the view is built feeds the transaction
        // selector. A bean of any other type throws ClassCastException.
        this.entryOutput = (QuickMoneyTransferEntryMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent view. The returned root becomes the activity content, and all
        // later lookups for the selector start from it.
        this.contentLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_qmt_new_record, (ViewGroup) null);
        // When entryOutput is null, the transaction selector gets no data source, validator or
        // listeners, and only the bare layout is returned.
        if (this.entryOutput != null) {
            this.transferTypesList = this.entryOutput.transferTypesList;
            this.rentTypeList = this.entryOutput.rentTypeList;
            if (this.entryOutput != null) {
                this.transactionSelector = (SelectorView) this.contentLayout.findViewById(R.id.transactionSelectionSelectorView);
                // The selector and the picker dialog are both built from the same
                // transferTypesList, so they present the same entries. The dialog's item-select
                // listener is set before the selector receives its click listener.
                this.transactionSelector.setDataSource(this.transferTypesList);
                this.transactionSelector.addValidator(new EqualToValidator(this.emptySelectionValue, getResources().getString(R.string.validation_error_arbitrage)));
                this.transactionDialog = new ComboPickerDialog(this, this.transferTypesList);
                this.transactionDialog.setItemSelectListener(new QuickMoneyTransferNewRecordActivity$4(this));
                this.transactionSelector.setOnClickListener(new QuickMoneyTransferNewRecordActivity$1(this));
            }
        }
        return this.contentLayout;
    }

    /**
     * Requests the name-transfer entry data with a null input and default error handling. The
     * success callback replaces nameEntryOutput and limits the birth-date picker to the range
     * between the response's startYear and the year before endYear. This only configures a picker
     * that setUpIndividualRecipient has already looked up.
     */
    private void loadNameEntryData() {
        new AccountDetailNavigator(new WeakReference(this)).launch(null, new QuickMoneyTransferToNameNewRecordEntryRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                QuickMoneyTransferNewRecordActivity.this.nameEntryOutput = (QuickMoneyTransferToNameNewRecordEntryMobileOutput) baseOutputBean;
                Calendar calendar = Calendar.getInstance();
                // endYear arrives as a string and is parsed to an int. A non-numeric value throws
                // NumberFormatException inside the callback, before any picker setup.
                int endYearValue = Integer.valueOf(QuickMoneyTransferNewRecordActivity.this.nameEntryOutput.endYear).intValue();
                int maxYear = endYearValue - 1;
                // Example: endYear "2006" gives maxYear 2005 and maxDate "31/12/2005", and
                // startYear 1920 gives minDate "1/1/1920". Both strings are built in the
                // day/month/year order that the parser below expects.
                String maxDate = "31/12/" + String.valueOf(maxYear);
                String minDate = "1/1/" + String.valueOf(QuickMoneyTransferNewRecordActivity.this.nameEntryOutput.startYear);
                DatePickerView datePickerView = QuickMoneyTransferNewRecordActivity.this.birthDatePicker;
                QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity = QuickMoneyTransferNewRecordActivity.this;
                Calendar serverCalendar = SessionManager.getInstance().getCalendar();
                Context context = QuickMoneyTransferNewRecordActivity.this;
                // The preference file is the one named by PreferenceStore2.customPreferenceName
                // when set, otherwise "com.solrotro.preferences", opened in private mode (0). The
                // stored "languagePref" chooses the picker locale.
                SharedPreferences sharedPreferences = PreferenceStore2.customPreferenceName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(PreferenceStore2.customPreferenceName, 0);
                String language = sharedPreferences.getString("languagePref", null);
                // A missing or empty language preference falls back to "tr", so the Locale
                // constructor always gets a non-empty tag.
                if (TextUtils.isEmpty(language)) {
                    language = "tr";
                }
                // First initializes the dialog on the session's server calendar. If the parse
                // below fails, this initialization is the one that stays.
                datePickerView.initDialog(quickMoneyTransferNewRecordActivity, serverCalendar, new Locale(language));
                try {
                    DatePickerView minDatePickerView = QuickMoneyTransferNewRecordActivity.this.birthDatePicker;
                    QuickMoneyTransferNewRecordActivity ownerActivity = QuickMoneyTransferNewRecordActivity.this;
                    Context parseContext = QuickMoneyTransferNewRecordActivity.this;
                    SharedPreferences parsePreferences = PreferenceStore2.customPreferenceName == null ? parseContext.getSharedPreferences("com.solrotro.preferences", 0) : parseContext.getSharedPreferences(PreferenceStore2.customPreferenceName, 0);
                    String parseLanguage = parsePreferences.getString("languagePref", null);
                    if (TextUtils.isEmpty(parseLanguage)) {
                        parseLanguage = "tr";
                    }
                    Locale locale = new Locale(parseLanguage);
                    // Parses minDate with the pattern dd/MM/yyyy. The single-digit day and month
                    // in "1/1/1920" still parse, and the dialog is then initialized again at that
                    // calendar date. A ParseException is swallowed, leaving the server-calendar
                    // setup from above.
                    Date parsedMinDate = new SimpleDateFormat("dd/MM/yyyy", locale).parse(minDate);
                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.setTime(parsedMinDate);
                    Context pickerContext = QuickMoneyTransferNewRecordActivity.this;
                    SharedPreferences pickerPreferences = PreferenceStore2.customPreferenceName == null ? pickerContext.getSharedPreferences("com.solrotro.preferences", 0) : pickerContext.getSharedPreferences(PreferenceStore2.customPreferenceName, 0);
                    String pickerLanguage = pickerPreferences.getString("languagePref", null);
                    if (TextUtils.isEmpty(pickerLanguage)) {
                        pickerLanguage = "tr";
                    }
                    minDatePickerView.initDialog(ownerActivity, minCalendar, new Locale(pickerLanguage));
                } catch (ParseException e) {
                }
                // The title is read through nameTransferLayout's resources, so that layout must
                // already be set when this callback runs.
                QuickMoneyTransferNewRecordActivity.this.birthDatePicker.setDatePickerTitle(QuickMoneyTransferNewRecordActivity.this.nameTransferLayout.getResources().getString(R.string.transfer_money_via_name_transaction_date));
                QuickMoneyTransferNewRecordActivity.this.birthDatePicker.setMaxDate(maxDate);
                // Clearing usableDays removes any per-day restriction on the dialog, and
                // refreshing the day view redraws the grid without it. Both steps are skipped when
                // the dialog or its day view has not been created.
                DatePickerDialog datePickerDialog = QuickMoneyTransferNewRecordActivity.this.birthDatePicker.dialog;
                if (datePickerDialog != null) {
                    datePickerDialog.usableDays = null;
                    DayPickerView dayPickerView = datePickerDialog.dayPickerView;
                    if (dayPickerView != null) {
                        dayPickerView.refresh();
                    }
                }
                // The minimum date is applied after the maximum, and the picker's working-day
                // check is turned off.
                QuickMoneyTransferNewRecordActivity.this.birthDatePicker.setMinDate(minDate);
                QuickMoneyTransferNewRecordActivity.this.birthDatePicker.setCheckWorkingDay(false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Shows the fields for a recipient identified by identity number (name, identity number,
     * father name and birth date), hides the tax number field and sets recipientType to "G". Focus
     * moves from name to identity number to father name, which ends input with Done.
     * loadNameEntryData is called last because its callback configures the birthDatePicker looked
     * up here.
     */
    final void setUpIndividualRecipient() {
        this.recipientNameInput = (NameAndSurnameInputView) this.transferFormLayout.findViewById(R.id.recipientsNameSurnameInputView);
        this.recipientNameInput.setVisibility(View.VISIBLE);
        this.recipientNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.recipientNameInput.setNextFocusDownId(R.id.recipientsAccountIdentityInputView);
        this.fatherNameInput = (NameAndSurnameInputView) this.transferFormLayout.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        this.fatherNameInput.setVisibility(View.VISIBLE);
        // Father name is limited to 20 characters, and the identity number field below to 11.
        this.fatherNameInput.setMaxLength(20);
        this.fatherNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.birthDatePicker = (DatePickerView) this.transferFormLayout.findViewById(R.id.datePickerViewBirthday);
        DatePickerView datePickerView = this.birthDatePicker;
        if (datePickerView != null) {
            datePickerView.setVisibility(View.VISIBLE);
        }
        this.recipientType = "G";
        this.nameBranchPicker = (BranchPickerView) this.transferFormLayout.findViewById(R.id.branchPickerView);
        BranchPickerView branchPickerView = this.nameBranchPicker;
        // The branch picker's button listener receives the activity twice and the picker itself,
        // so a tap can report back to this activity and this picker.
        branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPickerView));
        this.identityNoInput = (TCKNInputView) this.transferFormLayout.findViewById(R.id.recipientsAccountIdentityInputView);
        this.identityNoInput.setMaxLength(11);
        this.identityNoInput.setVisibility(View.VISIBLE);
        this.identityNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.identityNoInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView);
        this.taxNoInput = (TaxNoInputView) this.transferFormLayout.findViewById(R.id.recipientsAccountTaxInputView);
        TaxNoInputView taxNoInputView = this.taxNoInput;
        if (taxNoInputView != null) {
            taxNoInputView.setVisibility(View.GONE);
        }
        loadNameEntryData();
    }

    @Override
    protected final void onSubmit() {
        String rentTypeValue;
        if (this.recordType.equalsIgnoreCase(RowTypeConstants.quickMtrToAccountNewRecordConfirm)) {
            QuickMoneyTransferToAccountUpdateMobileInput quickMoneyTransferToAccountUpdateMobileInput = new QuickMoneyTransferToAccountUpdateMobileInput();
            quickMoneyTransferToAccountUpdateMobileInput.transferType = this.selectedTransferType;
            // Account-number mode sends branch code and account number, IBAN mode sends the IBAN
            // in both iban and totalIban, and the third code sends only its record type. A
            // transfer type matching none of them leaves kayitTipi unset.
            if (this.selectedTransferType.equals(ActionCodeTable.secondCode)) {
                quickMoneyTransferToAccountUpdateMobileInput.kayitTipi = ActionCodeTable.secondCode;
                quickMoneyTransferToAccountUpdateMobileInput.subeKodu = this.accountBranchPicker.getValue();
                quickMoneyTransferToAccountUpdateMobileInput.hesapNumarasi = this.recipientAccountInput.getValue();
            } else if (this.selectedTransferType.equals(ActionCodeTable.firstCode)) {
                quickMoneyTransferToAccountUpdateMobileInput.kayitTipi = ActionCodeTable.firstCode;
                quickMoneyTransferToAccountUpdateMobileInput.iban = this.accountIbanInput.getValue();
                quickMoneyTransferToAccountUpdateMobileInput.totalIban = this.accountIbanInput.getValue();
            } else if (this.selectedTransferType.equals(ActionCodeTable.thirdCode)) {
                quickMoneyTransferToAccountUpdateMobileInput.kayitTipi = ActionCodeTable.thirdCode;
            }
            // The description and the record name below are copied only when non-null, otherwise
            // the bean keeps its own default.
            if (this.accountDescriptionInput.getValue() != null) {
                quickMoneyTransferToAccountUpdateMobileInput.textfieldAciklama = this.accountDescriptionInput.getValue();
            }
            // A rent type is sent only while its selector is visible and holds a
            // RentTypeMobileOutput. A hidden selector, or one holding any other object, sends
            // null.
            if (this.rentTypeSelector.getVisibility() == View.VISIBLE) {
                Object selectedRentType = this.rentTypeSelector.getDataObject();
                rentTypeValue = selectedRentType instanceof RentTypeMobileOutput ? ((RentTypeMobileOutput) selectedRentType).itemValue : null;
            } else {
                rentTypeValue = null;
            }
            quickMoneyTransferToAccountUpdateMobileInput.rentTypeStr = rentTypeValue;
            if (this.recordNameInput.getValue() != null) {
                quickMoneyTransferToAccountUpdateMobileInput.kayitAdi = this.recordNameInput.getValue();
            }
            new AccountDetailNavigator(new WeakReference(this)).launch(quickMoneyTransferToAccountUpdateMobileInput, new QuickMoneyTransferToAccountUpdateService(), new QuickMoneyTransferNewRecordActivity$3(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (this.recordType.equalsIgnoreCase(RowTypeConstants.quickMtrToNameNewRecordConfirm)) {
            QuickMoneyTransferToNameUpdateConfirmMobileInput quickMoneyTransferToNameUpdateConfirmMobileInput = new QuickMoneyTransferToNameUpdateConfirmMobileInput();
            quickMoneyTransferToNameUpdateConfirmMobileInput.subeKodu = this.nameBranchPicker.getValue();
            quickMoneyTransferToNameUpdateConfirmMobileInput.ismeHavaleAliciAdSoyad = this.recipientNameInput.getValue();
            // For "G" the birth date is sent whole and also split into day, month and year.
            if (this.recipientType == "G") {
                quickMoneyTransferToNameUpdateConfirmMobileInput.aliciTipi = "G";
                quickMoneyTransferToNameUpdateConfirmMobileInput.tcKimlikNo = this.identityNoInput.getValue();
                quickMoneyTransferToNameUpdateConfirmMobileInput.babaAdi = this.fatherNameInput.getValue();
                quickMoneyTransferToNameUpdateConfirmMobileInput.birthDate = this.birthDatePicker.getValue();
                // getFormattedDate is split on "-" and read by index: index 2 is the day, index 1
                // the month and index 0 the year. Example: "1990-05-17" gives birthDay "17",
                // birthMonth "05" and birthYear "1990". A null date, or one with too few parts,
                // leaves the affected piece as an empty string.
                String birthDay = "";
                String dayDate = this.birthDatePicker.getFormattedDate();
                if (dayDate != null) {
                    String[] dayParts = dayDate.split("-");
                    if (dayParts.length > 2) {
                        birthDay = dayParts[2];
                    }
                }
                quickMoneyTransferToNameUpdateConfirmMobileInput.birthDay = birthDay;
                String birthMonth = "";
                String monthDate = this.birthDatePicker.getFormattedDate();
                if (monthDate != null) {
                    String[] monthParts = monthDate.split("-");
                    if (monthParts.length > 1) {
                        birthMonth = monthParts[1];
                    }
                }
                quickMoneyTransferToNameUpdateConfirmMobileInput.birthMonth = birthMonth;
                String birthYear = "";
                String yearDate = this.birthDatePicker.getFormattedDate();
                if (yearDate != null) {
                    String[] yearParts = yearDate.split("-");
                    if (yearParts.length > 0) {
                        birthYear = yearParts[0];
                    }
                }
                quickMoneyTransferToNameUpdateConfirmMobileInput.birthYear = birthYear;
            } else if (this.recipientType == "T") {
                // For "T" the birth date is blanked, and a null or empty tax number is replaced
                // with "-1" so the field is never sent empty. Example: "" becomes "-1".
                quickMoneyTransferToNameUpdateConfirmMobileInput.vergiNumarasi = this.taxNoInput.getValue();
                quickMoneyTransferToNameUpdateConfirmMobileInput.birthDate = "";
                if (quickMoneyTransferToNameUpdateConfirmMobileInput.vergiNumarasi == null || quickMoneyTransferToNameUpdateConfirmMobileInput.vergiNumarasi.equalsIgnoreCase("")) {
                    quickMoneyTransferToNameUpdateConfirmMobileInput.vergiNumarasi = "-1";
                }
                quickMoneyTransferToNameUpdateConfirmMobileInput.aliciTipi = "T";
            }
            // Address, description and record name are sent for both recipient types.
            quickMoneyTransferToNameUpdateConfirmMobileInput.adresBilgisi = this.nameAddressInput.getValue();
            quickMoneyTransferToNameUpdateConfirmMobileInput.textfieldAciklama = this.nameDescriptionInput.getValue();
            quickMoneyTransferToNameUpdateConfirmMobileInput.kayitAdi = this.nameRecordNameInput.getValue();
            new AccountDetailNavigator(new WeakReference(this)).launch(quickMoneyTransferToNameUpdateConfirmMobileInput, new QuickMoneyTransferToNameUpdateConfirmBinding(), new QuickMoneyTransferNewRecordActivity$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (this.recordType.equalsIgnoreCase(RowTypeConstants.quickEftToAccountNewRecordConfirm)) {
            // The receiver name, tax-or-identity number, record name, description and rent type
            // are shared by both EFT send modes.
            QuickEFTToAccountUpdateConfirmMobileInput quickEFTToAccountUpdateConfirmMobileInput = new QuickEFTToAccountUpdateConfirmMobileInput();
            quickEFTToAccountUpdateConfirmMobileInput.receiverNameSurname = this.eftAccountReceiverNameInput.getValue();
            quickEFTToAccountUpdateConfirmMobileInput.taxOrTckn = this.eftAccountTaxNoInput.getValue();
            quickEFTToAccountUpdateConfirmMobileInput.recordName = this.eftAccountRecordNameInput.getValue();
            quickEFTToAccountUpdateConfirmMobileInput.explanation = this.eftAccountDescriptionInput.getValue();
            if (this.eftRentTypeSelector.getVisibility() == View.VISIBLE) {
                Object selectedRentType = this.eftRentTypeSelector.getDataObject();
                rentTypeValue = selectedRentType instanceof RentTypeMobileOutput ? ((RentTypeMobileOutput) selectedRentType).itemValue : null;
            } else {
                rentTypeValue = null;
            }
            quickEFTToAccountUpdateConfirmMobileInput.rentType = rentTypeValue;
            // In account-number mode the bank, city and branch selectors must each hold an EFT
            // output object of the cast type, whose itemValue is sent. IBAN mode sends only the
            // IBAN. In both modes sendType and recordFlag carry the same code.
            if (this.eftSendType.equals(ActionCodeTable.secondCode)) {
                quickEFTToAccountUpdateConfirmMobileInput.sendType = ActionCodeTable.secondCode;
                quickEFTToAccountUpdateConfirmMobileInput.recordFlag = ActionCodeTable.secondCode;
                quickEFTToAccountUpdateConfirmMobileInput.accountNum = this.eftAccountNumberInput.getValue();
                quickEFTToAccountUpdateConfirmMobileInput.eftBank = ((EftBankMobileOutput) this.eftAccountBankSelector.getDataObject()).itemValue;
                quickEFTToAccountUpdateConfirmMobileInput.eftCity = ((EftCityMobileOutput) this.eftAccountCitySelector.getDataObject()).itemValue;
                quickEFTToAccountUpdateConfirmMobileInput.eftBranch = ((EftBranchMobileOutput) this.eftAccountBranchSelector.getDataObject()).itemValue;
            } else if (this.eftSendType.equals(ActionCodeTable.firstCode)) {
                quickEFTToAccountUpdateConfirmMobileInput.sendType = ActionCodeTable.firstCode;
                quickEFTToAccountUpdateConfirmMobileInput.recordFlag = ActionCodeTable.firstCode;
                quickEFTToAccountUpdateConfirmMobileInput.iban = this.eftIbanInput.getValue();
            }
            new AccountDetailNavigator(new WeakReference(this)).launch(quickEFTToAccountUpdateConfirmMobileInput, new QuickEFtToAccountUpdateConfirmMobileMapping2(), new QuickMoneyTransferNewRecordActivity$2(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else {
            // Reached for quickEftToNameNewRecordConfirm and for any recordType the branches above
            // did not match. The bank, city and branch selectors must hold EFT output objects, or
            // the casts throw.
            QuickEFTToNameUpdateConfirmMobileInput quickEFTToNameUpdateConfirmMobileInput = new QuickEFTToNameUpdateConfirmMobileInput();
            quickEFTToNameUpdateConfirmMobileInput.eftAliciBanka = ((EftBankMobileOutput) this.eftNameBankSelector.getDataObject()).itemValue;
            quickEFTToNameUpdateConfirmMobileInput.eftSehirSecimi = ((EftCityMobileOutput) this.eftNameCitySelector.getDataObject()).itemValue;
            quickEFTToNameUpdateConfirmMobileInput.eftSubeSecimi = ((EftBranchMobileOutput) this.eftNameBranchSelector.getDataObject()).itemValue;
            quickEFTToNameUpdateConfirmMobileInput.babaAdi = this.eftFatherNameInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.eftAliciTelefonu = this.receiverPhoneInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.gonderenTelNo = this.senderPhoneInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.aliciAdSoyad = this.eftNameReceiverNameInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.eftVergitcknNo = this.eftNameTaxNoInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.textfieldAciklama = this.eftNameDescriptionInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.adresBilgisi = this.eftNameAddressInput.getValue();
            quickEFTToNameUpdateConfirmMobileInput.kayitAdi = this.eftNameRecordNameInput.getValue();
            new AccountDetailNavigator(new WeakReference(this)).launch(quickEFTToNameUpdateConfirmMobileInput, new QuickEFTToNameUpdateConfirmMapper(), new QuickMoneyTransferNewRecordActivity$14(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    /**
     * Both static accessors return the base class's submitButton, giving code outside the instance
     * a way to reach that view.
     */
    static View getTransactionView(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        return quickMoneyTransferNewRecordActivity.submitButton;
    }

    static View transactionViewOf(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        return quickMoneyTransferNewRecordActivity.submitButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            String branchCode = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
            // Index 0 writes the returned branch into the account-transfer branch picker and index
            // 1 into the name-transfer picker, each followed by validate so its error state
            // reflects the new text. Indexes 2 and 3 fill the EFT-to-account and EFT-to-name
            // selectors.
            if (this.selectedTransactionIndex == 0) {
                if (requestCode == 98) {
                    this.accountBranchPicker.setText(branchCode);
                    this.accountBranchPicker.validate();
                }
            } else if (this.selectedTransactionIndex == 1) {
                if (requestCode == 98) {
                    this.nameBranchPicker.setText(branchCode);
                    this.nameBranchPicker.validate();
                }
            } else if (this.selectedTransactionIndex == 2) {
                if (resultCode == RESULT_OK) {
                    // Request 96 carries bank, city and branch. A missing city or branch clears
                    // that selector so no stale choice from another bank remains, while a missing
                    // bank leaves the bank selector unchanged. The bank name is trimmed before
                    // display.
                    if (requestCode == 96) {
                        EftBankMobileOutput bankItem = (EftBankMobileOutput) extras.getParcelable("BANK_ITEM");
                        EftCityMobileOutput cityItem = (EftCityMobileOutput) extras.getParcelable("CITY_ITEM");
                        EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                        if (bankItem != null) {
                            this.eftAccountBankSelector.setDataObject(bankItem);
                            this.eftAccountBankSelector.setValueText(bankItem.bankName.trim());
                        }
                        if (cityItem != null) {
                            this.eftAccountCitySelector.setDataObject(cityItem);
                            this.eftAccountCitySelector.setValueText(cityItem.cityName);
                        } else {
                            this.eftAccountCitySelector.clear();
                        }
                        if (branchItem != null) {
                            this.eftAccountBranchSelector.setDataObject(branchItem);
                            this.eftAccountBranchSelector.setValueText(branchItem.branchName);
                        } else {
                            this.eftAccountBranchSelector.clear();
                        }
                        this.contentLayout.clearFocus();
                    }
                    // Request 95 carries city and branch and leaves the bank alone. A missing
                    // branch clears the branch selector.
                    if (requestCode == 95) {
                        EftCityMobileOutput cityItem = (EftCityMobileOutput) extras.getParcelable("CITY_ITEM");
                        EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                        if (cityItem != null) {
                            this.eftAccountCitySelector.setDataObject(cityItem);
                            this.eftAccountCitySelector.setValueText(cityItem.cityName);
                        }
                        if (branchItem != null) {
                            this.eftAccountBranchSelector.setDataObject(branchItem);
                            this.eftAccountBranchSelector.setValueText(branchItem.branchName);
                        } else {
                            this.eftAccountBranchSelector.clear();
                        }
                        this.contentLayout.clearFocus();
                    }
                    // Request 94 carries only a branch. A missing branch leaves the current
                    // selection in place.
                    if (requestCode == 94) {
                        EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                        if (branchItem != null) {
                            this.eftAccountBranchSelector.setDataObject(branchItem);
                            this.eftAccountBranchSelector.setValueText(branchItem.branchName);
                        }
                        this.contentLayout.clearFocus();
                    }
                }
            } else if (this.selectedTransactionIndex == 3 && resultCode == RESULT_OK) {
                // Request codes 96, 95 and 94 are handled here with the same rules as index 2, but
                // they update the EFT-to-name selectors.
                if (requestCode == 96) {
                    EftBankMobileOutput bankItem = (EftBankMobileOutput) extras.getParcelable("BANK_ITEM");
                    EftCityMobileOutput cityItem = (EftCityMobileOutput) extras.getParcelable("CITY_ITEM");
                    EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                    if (bankItem != null) {
                        this.eftNameBankSelector.setDataObject(bankItem);
                        this.eftNameBankSelector.setValueText(bankItem.bankName.trim());
                    }
                    if (cityItem != null) {
                        this.eftNameCitySelector.setDataObject(cityItem);
                        this.eftNameCitySelector.setValueText(cityItem.cityName);
                    } else {
                        this.eftNameCitySelector.clear();
                    }
                    if (branchItem != null) {
                        this.eftNameBranchSelector.setDataObject(branchItem);
                        this.eftNameBranchSelector.setValueText(branchItem.branchName);
                    } else {
                        this.eftNameBranchSelector.clear();
                    }
                    this.contentLayout.clearFocus();
                }
                if (requestCode == 95) {
                    EftCityMobileOutput cityItem = (EftCityMobileOutput) extras.getParcelable("CITY_ITEM");
                    EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                    if (cityItem != null) {
                        this.eftNameCitySelector.setDataObject(cityItem);
                        this.eftNameCitySelector.setValueText(cityItem.cityName);
                    }
                    if (branchItem != null) {
                        this.eftNameBranchSelector.setDataObject(branchItem);
                        this.eftNameBranchSelector.setValueText(branchItem.branchName);
                    } else {
                        this.eftNameBranchSelector.clear();
                    }
                    this.contentLayout.clearFocus();
                }
                if (requestCode == 94) {
                    EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
                    if (branchItem != null) {
                        this.eftNameBranchSelector.setDataObject(branchItem);
                        this.eftNameBranchSelector.setValueText(branchItem.branchName);
                    }
                    this.contentLayout.clearFocus();
                }
            }
            // Focus is cleared once more after any successful result, including results whose
            // request code matched no block.
            this.contentLayout.clearFocus();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
        View checkedView = radioGroup.findViewById(checkedId);
        if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
            // Moving to account-number mode splits a present and valid IBAN with
            // IbanGenerator.splitReference: element 0 fills the branch picker and element 1 the
            // account field. Otherwise both are cleared.
            if (this.accountIbanInput.getValue() == null || !this.accountIbanInput.validate()) {
                this.accountBranchPicker.clearText();
                this.recipientAccountInput.clearText();
            } else {
                String[] ibanParts = IbanGenerator.splitReference(this.accountIbanInput.getValue());
                this.accountBranchPicker.setText(ibanParts[0]);
                this.recipientAccountInput.setText(ibanParts[1]);
            }
            this.accountIbanInput.hideError();
            this.accountIbanInput.setVisibility(View.GONE);
            this.accountBranchPicker.setVisibility(View.VISIBLE);
            this.recipientAccountInput.setVisibility(View.VISIBLE);
            this.prepaidCardView.setVisibility(View.GONE);
            this.selectedTransferType = ActionCodeTable.secondCode;
        } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
            // Moving to IBAN mode builds an IBAN only when both branch and account are present and
            // valid. Otherwise the IBAN field is blanked so no old value survives.
            if (this.accountBranchPicker.getValue() != null && this.accountBranchPicker.validate() && this.recipientAccountInput.getValue() != null && this.recipientAccountInput.validate()) {
                String iban = IbanGenerator.generateIban(this.accountBranchPicker.getValue(), this.recipientAccountInput.getValue());
                this.accountIbanInput.setText(iban);
            } else {
                this.accountIbanInput.setText("");
            }
            this.accountBranchPicker.hideError();
            this.recipientAccountInput.hideError();
            this.accountIbanInput.setVisibility(View.VISIBLE);
            this.accountBranchPicker.setVisibility(View.GONE);
            this.recipientAccountInput.setVisibility(View.GONE);
            this.prepaidCardView.setVisibility(View.GONE);
            this.selectedTransferType = ActionCodeTable.firstCode;
        } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio2")) {
            // Prepaid-card mode hides all three account fields, shows only the prefilled card view
            // and leaves their contents untouched.
            this.accountIbanInput.hideError();
            this.accountIbanInput.setVisibility(View.GONE);
            this.accountBranchPicker.hideError();
            this.accountBranchPicker.setVisibility(View.GONE);
            this.recipientAccountInput.hideError();
            this.recipientAccountInput.setVisibility(View.GONE);
            this.prepaidCardView.setVisibility(View.VISIBLE);
            this.selectedTransferType = ActionCodeTable.thirdCode;
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_QUICK_MONEY_TRANSFER;
    }

    /**
     * Builds a branch-list request for the given bank and city, and page parameters that preselect
     * that bank, city and branch. The bank, city and center-office lists always come from
     * eftAccountOutput, which must therefore be set, even when the EFT-to-name form calls this
     * method.
     */
    static void openBranchSelection(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity, String bank, String city, String selectedBranch) {
        EftBranchListMobileInput eftBranchListMobileInput = new EftBranchListMobileInput();
        eftBranchListMobileInput.bank = bank;
        eftBranchListMobileInput.city = city;
        EFTBankCitySelectionOpeningPageInitializationParameters eFTBankCitySelectionOpeningPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
        eFTBankCitySelectionOpeningPageInitializationParameters.bankList = quickMoneyTransferNewRecordActivity.eftAccountOutput.bankList;
        eFTBankCitySelectionOpeningPageInitializationParameters.cityList = quickMoneyTransferNewRecordActivity.eftAccountOutput.cityList;
        eFTBankCitySelectionOpeningPageInitializationParameters.centerOfficeList = quickMoneyTransferNewRecordActivity.eftAccountOutput.centerOfficeList;
        eFTBankCitySelectionOpeningPageInitializationParameters.selectedBankItem = bank;
        eFTBankCitySelectionOpeningPageInitializationParameters.selectedCityItem = city;
        eFTBankCitySelectionOpeningPageInitializationParameters.selectedBranchItem = selectedBranch;
        // The route string and both beans are handed to launchServiceAndFinish.
        new AccountDetailNavigator(new WeakReference(quickMoneyTransferNewRecordActivity)).launchServiceAndFinish("cs//common/eft/branchselection", (BaseInputBean) eftBranchListMobileInput, (BaseOutputBean) eFTBankCitySelectionOpeningPageInitializationParameters);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this activity active in ActivityTracker after the base onCreate.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the active mark after the base onDestroy, pairing with onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
    }

    /**
     * Binds the account-transfer form. It sets recordType first, then wires the branch, account,
     * IBAN, description and record-name fields. It preselects a rent type and fills the
     * transfer-type radio with account-number and IBAN items, the account-number item selected.
     * Focus runs branch, then account, then description, or IBAN straight to description.
     */
    static void setUpMoneyTransferToAccount(QuickMoneyTransferNewRecordActivity activity) {
        activity.recordType = RowTypeConstants.quickMtrToAccountNewRecordConfirm;
        activity.accountIbanInput = (IBANInputView) activity.transferFormLayout.findViewById(R.id.IBANInputView);
        activity.accountBranchPicker = (BranchPickerView) activity.transferFormLayout.findViewById(R.id.branchPickerView);
        activity.accountBranchPicker.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.accountIbanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.accountIbanInput.setNextFocusDownId(R.id.descriptionInputView);
        BranchPickerView branchPickerView = activity.accountBranchPicker;
        branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(activity, activity, branchPickerView));
        activity.accountBranchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
        activity.recipientAccountInput = (RecipientsAccountMoneyTransferInputView) activity.transferFormLayout.findViewById(R.id.recipientsAccountInputView);
        activity.recipientAccountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.recipientAccountInput.setNextFocusDownId(R.id.descriptionInputView);
        activity.prepaidCardView = (PrefilledSimpleView) activity.contentLayout.findViewById(R.id.prepaidCardPrefilledTextView);
        activity.accountDescriptionInput = (DescriptionMessageInputView) activity.transferFormLayout.findViewById(R.id.descriptionInputView);
        // The description is capped at 35 characters. The record name is capped at 20 and gets two
        // validators, one with the empty-field message and one with the text-error message.
        activity.accountDescriptionInput.setMaxLength(35);
        activity.accountDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        activity.recordNameInput = (SimpleInputView) activity.transferFormLayout.findViewById(R.id.recordNameInputView);
        activity.recordNameInput.setLabelText(activity.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
        activity.recordNameInput.addValidator(new Validator(activity.getResources().getString(R.string.money_transfer_empty_err)));
        activity.recordNameInput.addValidator(new AlphanumericValidator(activity.getResources().getString(R.string.money_transfer_text_error)));
        activity.recordNameInput.setMaxLength(20);
        activity.recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        activity.rentTypeSelector = (SelectorView) activity.transferFormLayout.findViewById(R.id.paymentTypeSelectorView);
        // Every rent type marked selected writes the selector, so when several are marked the last
        // one wins. When none is marked the selector stays blank, and onSubmit sends null for it.
        for (RentTypeMobileOutput rentType : activity.rentTypeList) {
            if (rentType.isSelected()) {
                activity.rentTypeSelector.setValueText(rentType.explanation);
                activity.rentTypeSelector.setDataObject(rentType);
            }
        }
        // The rent-type dialog is built over the same rentTypeList, with markSelected turned off
        // on the dialog.
        activity.rentTypeDialog = new ComboPickerDialog(activity, activity.rentTypeList);
        activity.rentTypeDialog.setItemSelectListener(new QuickMoneyTransferNewRecordActivity$9(activity));
        activity.rentTypeDialog.markSelected = false;
        activity.rentTypeSelector.setOnClickListener(new QuickMoneyTransferNewRecordActivity$8(activity));
        activity.transferTypeSelector = (RadioButtonView) activity.transferFormLayout.findViewById(R.id.transferTypeSelector);
        // The activity itself is the check listener, so radio changes reach onCheckedChanged.
        activity.transferTypeSelector.setOnCheckChangedListener(activity);
        RadioButtonView radioButtonView = activity.transferTypeSelector;
        // The items carry their codes as display values. The account-number item holds secondCode,
        // matching the initial selectedTransferType, and the IBAN item holds firstCode.
        ArrayList<ComboItem> transferTypeItems = new ArrayList<>();
        ComboItem accountItem = new ComboItem();
        accountItem.setDisplayName(activity.getResources().getString(R.string.money_transfer_with_account_no));
        accountItem.setDisplayValue(ActionCodeTable.secondCode);
        accountItem.setSelectedItem(Boolean.TRUE);
        transferTypeItems.add(accountItem);
        ComboItem ibanItem = new ComboItem();
        ibanItem.setDisplayName(activity.getResources().getString(R.string.money_transfer_with_iban));
        ibanItem.setDisplayValue(ActionCodeTable.firstCode);
        transferTypeItems.add(ibanItem);
        radioButtonView.setDataObject(transferTypeItems);
        // Reset after the programmatic fills above, so those fills leave dataChanged false.
        activity.dataChanged = false;
    }

    /**
     * Switches the name-transfer form to a recipient identified by tax number. It hides the
     * account, father-name, birth-date and identity fields, shows the tax field and sets
     * recipientType to "T", which onSubmit uses to send the tax number instead of identity data.
     * Focus runs from name to tax number to address. Unlike setUpIndividualRecipient it loads no
     * entry data.
     */
    static void setUpCorporateRecipient(QuickMoneyTransferNewRecordActivity activity) {
        activity.recipientNameInput = (NameAndSurnameInputView) activity.transferFormLayout.findViewById(R.id.recipientsNameSurnameInputView);
        activity.recipientNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.recipientNameInput.setNextFocusDownId(R.id.recipientsAccountTaxInputView);
        RecipientsAccountMoneyTransferInputView accountInputView = (RecipientsAccountMoneyTransferInputView) activity.transferFormLayout.findViewById(R.id.recipientsAccountInputView);
        activity.recipientAccountInput = accountInputView;
        if (accountInputView != null) {
            accountInputView.setVisibility(View.GONE);
        }
        activity.fatherNameInput = (NameAndSurnameInputView) activity.transferFormLayout.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        activity.fatherNameInput.setVisibility(View.GONE);
        DatePickerView datePickerView = (DatePickerView) activity.transferFormLayout.findViewById(R.id.datePickerViewBirthday);
        activity.birthDatePicker = datePickerView;
        if (datePickerView != null) {
            datePickerView.setVisibility(View.GONE);
        }
        activity.recipientType = "T";
        activity.nameBranchPicker = (BranchPickerView) activity.transferFormLayout.findViewById(R.id.branchPickerView);
        activity.nameBranchPicker.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.nameBranchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
        BranchPickerView branchPickerView = activity.nameBranchPicker;
        branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(activity, activity, branchPickerView));
        TCKNInputView tcknInputView = (TCKNInputView) activity.transferFormLayout.findViewById(R.id.recipientsAccountIdentityInputView);
        activity.identityNoInput = tcknInputView;
        if (tcknInputView != null) {
            tcknInputView.setVisibility(View.GONE);
        }
        activity.taxNoInput = (TaxNoInputView) activity.transferFormLayout.findViewById(R.id.recipientsAccountTaxInputView);
        activity.taxNoInput.setVisibility(View.VISIBLE);
        activity.taxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.taxNoInput.setNextFocusDownId(R.id.recipientsAddressInputView);
    }

    /**
     * Account-number EFT mode shows the account number with bank, city and branch selectors, hides
     * the IBAN field and sets eftSendType to secondCode. Focus runs from receiver name to
     * tax-or-identity number to description, which ends with Done.
     */
    static void showEftAccountNumberFields(QuickMoneyTransferNewRecordActivity activity) {
        activity.eftIbanInput.setVisibility(View.GONE);
        activity.eftAccountNumberInput.setVisibility(View.VISIBLE);
        activity.eftAccountBankSelector.setVisibility(View.VISIBLE);
        activity.eftAccountCitySelector.setVisibility(View.VISIBLE);
        activity.eftAccountBranchSelector.setVisibility(View.VISIBLE);
        activity.eftSendType = ActionCodeTable.secondCode;
        activity.eftAccountNumberInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        activity.eftAccountReceiverNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftAccountReceiverNameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        activity.eftAccountTaxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftAccountTaxNoInput.setNextFocusDownId(R.id.descriptionInputView);
        activity.eftAccountDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * IBAN EFT mode shows only the IBAN field among the account fields and sets eftSendType to
     * firstCode. Focus runs from receiver name to IBAN, then to tax-or-identity number and
     * description.
     */
    static void showEftIbanFields(QuickMoneyTransferNewRecordActivity activity) {
        activity.eftIbanInput.setVisibility(View.VISIBLE);
        activity.eftAccountNumberInput.setVisibility(View.GONE);
        activity.eftAccountBankSelector.setVisibility(View.GONE);
        activity.eftAccountCitySelector.setVisibility(View.GONE);
        activity.eftAccountBranchSelector.setVisibility(View.GONE);
        activity.eftSendType = ActionCodeTable.firstCode;
        activity.eftIbanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftIbanInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        activity.eftAccountReceiverNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftAccountReceiverNameInput.setNextFocusDownId(R.id.IBANInputView);
        activity.eftIbanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftIbanInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        activity.eftAccountTaxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.eftAccountTaxNoInput.setNextFocusDownId(R.id.descriptionInputView);
        activity.eftAccountDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Binds the name-transfer form. The recipient-type radio's first option is checked before the
     * listener is attached, so that check does not reach the listener. The individual-recipient
     * fields are then set up directly. Address, description and record name follow, with focus
     * running address, description, record name.
     */
    static void setUpMoneyTransferToName(QuickMoneyTransferNewRecordActivity activity) {
        activity.recordType = RowTypeConstants.quickMtrToNameNewRecordConfirm;
        RadioButtonView radioButtonView = (RadioButtonView) activity.transferFormLayout.findViewById(R.id.transferTypeSelector);
        activity.nameRecipientTypeSelector = radioButtonView;
        if (radioButtonView.radioGroup.getChildCount() > 0) {
            RadioGroup radioGroup = radioButtonView.radioGroup;
            radioGroup.check(radioGroup.getChildAt(0).getId());
        }
        activity.nameRecipientTypeSelector.setOnCheckChangedListener(new QuickMoneyTransferNewRecordActivity$10(activity));
        activity.setUpIndividualRecipient();
        activity.nameAddressInput = (SimpleInputView) activity.transferFormLayout.findViewById(R.id.recipientsAddressInputView);
        // The address is capped at 50 characters and must pass an empty-field validator and an
        // alphanumeric validator.
        activity.nameAddressInput.addValidator(new Validator(activity.getResources().getString(R.string.money_transfer_adress_empty_err)));
        activity.nameAddressInput.setMaxLength(50);
        activity.nameAddressInput.addValidator(new AlphanumericValidator(activity.getResources().getString(R.string.money_transfer_text_error)));
        activity.nameAddressInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.nameAddressInput.setNextFocusDownId(R.id.descriptionInputView);
        activity.nameDescriptionInput = (DescriptionMessageInputView) activity.transferFormLayout.findViewById(R.id.descriptionInputView);
        activity.nameDescriptionInput.setMaxLength(35);
        activity.nameDescriptionInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        activity.nameDescriptionInput.setNextFocusDownId(R.id.recordNameInputView);
        activity.nameRecordNameInput = (SimpleInputView) activity.transferFormLayout.findViewById(R.id.recordNameInputView);
        // The name record name uses a different label string but the same validators and
        // 20-character cap as the account form.
        activity.nameRecordNameInput.setLabelText(activity.getString(R.string.bill_detail_kayit_adi));
        activity.nameRecordNameInput.addValidator(new Validator(activity.getResources().getString(R.string.money_transfer_empty_err)));
        activity.nameRecordNameInput.addValidator(new AlphanumericValidator(activity.getResources().getString(R.string.money_transfer_text_error)));
        activity.nameRecordNameInput.setMaxLength(20);
        activity.nameRecordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        activity.dataChanged = false;
    }

    /**
     * Unlike the money-transfer setups, binds no widgets here. It only sets recordType, resets
     * dataChanged and requests QuickEFTToAccountUpdateRequest with a null input and default error
     * handling.
     */
    static void setUpEftToAccount(QuickMoneyTransferNewRecordActivity activity) {
        activity.recordType = RowTypeConstants.quickEftToAccountNewRecordConfirm;
        activity.dataChanged = false;
        new AccountDetailNavigator(new WeakReference(activity)).launch(null, new QuickEFTToAccountUpdateRequest(), new QuickMoneyTransferNewRecordActivity$13(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Looks up the EFT-to-name bank, city and branch selectors from eftNameLayout before the
     * request, so onActivityResult and onSubmit can use them. It then sends cancelConfirmInput
     * through QuickEFTToAccountUpdateRequest with default error handling.
     */
    static void setUpEftToName(QuickMoneyTransferNewRecordActivity activity) {
        activity.recordType = RowTypeConstants.quickEftToNameNewRecordConfirm;
        activity.dataChanged = false;
        activity.eftNameBranchSelector = (SelectorView) activity.eftNameLayout.findViewById(R.id.branchSelector);
        activity.eftNameBankSelector = (SelectorView) activity.eftNameLayout.findViewById(R.id.bankSelector);
        activity.eftNameCitySelector = (SelectorView) activity.eftNameLayout.findViewById(R.id.citySelector);
        new AccountDetailNavigator(new WeakReference(activity)).launch(activity.cancelConfirmInput, new QuickEFTToAccountUpdateRequest(), new QuickMoneyTransferNewRecordActivity$6(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
