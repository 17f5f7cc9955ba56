/*
 * Builds and drives a tax-payment entry form from server output, then sends the entered data as a
 * tax query and opens the next payment page. applySavedData stores the server output and the tax
 * type. createContentView reads both to create the form, so it needs them set first. Choices made
 * on the form reshape it: payer mode, identity type, tax type, tax office and period. A tax-type
 * choice also triggers a service call whose answer shows or hides the plate, due-date and
 * payment-type fields and may lock the period pickers. onSubmit gathers whatever is visible into
 * one query input. On success it goes to an online or offline entry page. Some server errors
 * instead offer, or go straight to, the offline entry page.
 */
package com.solrotro.pfm.activity.trans.taxpayment;

import app.core.TaxPaymentTaxTypeSelectionOutputSpec;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TaxCodeSearchableSelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentOfflinePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.TaxPaymentConstants;
import com.solrotro.pfm.input.payments.tax.TaxPaymentQueryMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentOnlineQueryMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentQueryMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentTaxTypeSelectionOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountCardListUtils;
import app.core.ClassNamedOutputSpec;
import app.core.DateFormats;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.TextLengthRule;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;

/**
 * Most members dereference entryOutput without a null check, so applySavedData must run before
 * createContentView or any listener it installs.
 */
public class TransactionTaxPaymentActivity extends BaseTransactionEntryActivity {

    /**
     * Server output for the page, assigned in applySavedData. Supplies every list the form is
     * built from: payment choices, identity options, both tax-type lists, months, years, cities
     * and the current date.
     */
    TaxPaymentEntryMobileOutput entryOutput;

    /**
     * True while the first identity option is chosen. onSubmit uses it to send the tax number as
     * the string tcIdNo instead of the decimal taxNo.
     */
    private boolean tcknSelected = true;

    private BranchPickerView taxOfficePicker;
    PlateInputView plateInput;
    private RadioButtonView paymentChoiceRadio;
    RadioButtonView tcknVknRadio;
    EFTTaxNoTCKNInputView taxNoInput;
    SelectorView taxTypeSelector;
    public DatePickerView expiryDatePicker;
    private SelectorView startYearSelector;
    private SelectorView finishYearSelector;
    RadioButtonView paymentTypeRadio;
    private ViewGroup rootView;
    /**
     * True for the first payment choice. It selects mainTaxTypesList over mainTaxTypesList2, the
     * payment choice value sent to the server, the output class of the query and which entry page
     * follows.
     */
    boolean selfPayment;
    MonthYearPickerDialog startDatePicker, finishDatePicker;

    /**
     * Starts as the default type and is replaced by the page input, if one is given. It drives
     * getHowToType, isOfflineTaxType and whether the IMEI and assessment token fields appear.
     */
    String taxType = "TAX_TYPE_DEFAULT";

    /**
     * Latest answer of the tax-type service. For the IMEI type it is taken from the entry output's
     * taxChoiceQueryResultOutput instead.
     */
    private TaxPaymentTaxTypeSelectionOutput taxTypeSelectionOutput;
    /**
     * Set only on the other-person success path of onSubmit, where it is handed on to the offline
     * entry page.
     */
    private TaxPaymentQueryMobileOutput queryOutput;

    private SimpleInputView assessmentTokenInput;
    private SimpleInputView imeiInput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseInputBean) {
        // The base class handles the shared saved data first. The tax type is kept at its default
        // when no page input came with the data.
        super.applySavedData(baseOutputBean, baseInputBean);
        if(baseInputBean != null)
            taxType = ((TaxPaymentEntryPageInitializationParameters) baseInputBean).taxType;
        // Section headers are applied to the account card container from the same output, so a
        // null output would fail here.
        entryOutput = (TaxPaymentEntryMobileOutput) baseOutputBean;
        AccountCardListUtils.applySectionHeaders(entryOutput.accountCardMobileContainerOutput, this);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get the no-payment-device state with false as the last argument and no
        // add-account action. Everyone else gets a different text resource, true, and
        // showAddAccount set.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, 2131101650,
                    2130838232, false);
        }
        EmptyStateModel hasNoPaymentDeviceErrorConfig = new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, 2131099838,
                2130838232, true);
        hasNoPaymentDeviceErrorConfig.showAddAccount = true;
        return hasNoPaymentDeviceErrorConfig;
    }

    @Override
    public final IntValued getHowToType() {
        HowToType howToType = HowToType.HowToTypeNone;
        // String switch on the tax type. Any value outside these five cases leaves HowToTypeNone.
        switch (taxType) {
            case "TAX_TYPE_DEFAULT":
                howToType = HowToType.HowToTypeTAX;
                break;
            case "TAX_TYPE_IMEI":
                howToType = HowToType.HowToTypeIMEITAX;
                break;
            case "TAX_TYPE_MSFEECREDIT":
                howToType = HowToType.HowToTypeTAXMSFeeCredit;
                break;
            case "TAX_TYPE_MSCREDITDEBT":
                howToType = HowToType.HowToTypeTAXMSCreditDebt;
                break;
            case "TAX_TYPE_INCOMETAX":
                howToType = HowToType.HowToTypeTAXIncomeTax;
                break;
        }
        return howToType;

    }

    @Override
    public final View createContentView() {
        // Reset to true to match the first payment choice, which createComboItems marks as
        // selected.
        selfPayment = true;
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.transaction_tax_payment, null);
        paymentChoiceRadio = (RadioButtonView) rootView.findViewById(R.id.radioView);
        // createComboItems throws if the server sent fewer than two payment choices, so the page
        // cannot be built without both.
        paymentChoiceRadio.setDataObject(createComboItems(entryOutput.paymentChoiceList));
        paymentChoiceRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                View v = group.findViewById(checkedId);
                // The radio's child tags map to positions: "radio0" is self payment and "radio1"
                // is another person. Any other tag leaves selfPayment unchanged.
                if (((String) v.getTag()).equalsIgnoreCase("radio0")) {
                    TransactionTaxPaymentActivity.this.selfPayment = true;
                } else if (((String) v.getTag()).equalsIgnoreCase("radio1")) {
                    TransactionTaxPaymentActivity.this.selfPayment = false;
                }

                // Paying for someone else needs the identity type and tax number fields. Selecting
                // index 0 resets the identity type to the first option.
                if (TransactionTaxPaymentActivity.this.selfPayment) {
                    tcknVknRadio.setVisibility(View.GONE);
                    taxNoInput.setVisibility(View.GONE);
                } else {
                    tcknVknRadio.setVisibility(View.VISIBLE);
                    taxNoInput.setVisibility(View.VISIBLE);
                    tcknVknRadio.selectIndex(0);
                }
                // For non-offline types, switching payer mode clears the selection flags of the
                // list for the new mode. It also empties the tax-type selector and resets the
                // period pickers. It hides the plate, due-date and payment-type fields, because
                // only a fresh tax-type choice decides whether they appear.
                if (!TransactionTaxPaymentActivity.this.isOfflineTaxType()) {
                    if (TransactionTaxPaymentActivity.this.selfPayment) {
                        for (int i = 0; i < entryOutput.mainTaxTypesList.size(); ++i) {
                            entryOutput.mainTaxTypesList.get(i).setSelected(false);
                        }
                    } else {
                        for (int i = 0; i < entryOutput.mainTaxTypesList2.size(); ++i) {
                            entryOutput.mainTaxTypesList2.get(i).setSelected(false);
                        }
                    }

                    TransactionTaxPaymentActivity.this.taxTypeSelector.clear();
                    setupDatePickerClicks();
                    if (expiryDatePicker != null && expiryDatePicker.isShown()) {
                        expiryDatePicker.setVisibility(View.GONE);
                    }

                    if (plateInput != null && plateInput.isShown()) {
                        plateInput.setVisibility(View.GONE);
                    }

                    if (paymentTypeRadio != null && paymentTypeRadio.isShown()) {
                        paymentTypeRadio.setVisibility(View.GONE);
                    }
                }
            }
        });
        this.taxTypeSelector = (SelectorView) rootView.findViewById(R.id.taxTypeSelectionControl);
        taxTypeSelector.setOnClickListener(new  View.OnClickListener() {
            public final void onClick(View v) {
                // A new ArrayList of the current mode's tax types is handed to the selection page.
                // The elements are the same objects that onActivityResult later flags as selected.
                TaxCodeSearchableSelectionPageInitializationParameters pageParameters =
                        new TaxCodeSearchableSelectionPageInitializationParameters();
                if (TransactionTaxPaymentActivity.this.selfPayment) {
                    pageParameters.listData = new ArrayList<>(entryOutput.mainTaxTypesList);
                } else {
                    pageParameters.listData = new ArrayList<>(entryOutput.mainTaxTypesList2);
                }
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                        new WeakReference<>(TransactionTaxPaymentActivity.this));
                // The request code comes from the same route string. The chosen item comes back
                // through SessionStore under "TAX_CODE_SEARCHABLE_ITEM" and is read in
                // onActivityResult.
                transactionLauncher.navigateToPage("cs//payment/tax/taxCodeSearchableSelection",
                        pageParameters, null,
                        NavigationTarget.findRequestCode("cs//payment/tax/taxCodeSearchableSelection"));
            }
        });
        // The plate field stays hidden until the tax-type service reports plateValidationStatus.
        this.plateInput = (PlateInputView) rootView.findViewById(R.id.tax_plate_control);
        plateInput.setVisibility(View.GONE);
        this.tcknVknRadio = (RadioButtonView) rootView.findViewById(R.id.tcknTaxSelectionradioView);
        tcknVknRadio.setDataObject(createComboItems(entryOutput.tcknVknOptionList));
        tcknVknRadio.setVisibility(View.GONE);
        // The child tag is mapped to index 0 or 1. An unknown tag falls back to 0, the first
        // identity option.
        tcknVknRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedIndex = 0;
                View v = group.findViewById(checkedId);
                if (((String) v.getTag()).equalsIgnoreCase("radio0")) {
                    selectedIndex = 0;
                } else if (((String) v.getTag()).equalsIgnoreCase("radio1")) {
                    selectedIndex = 1;
                }
                onTcknVknOptionSelected(selectedIndex);
            }
        });
        this.taxNoInput = (EFTTaxNoTCKNInputView) rootView.findViewById(R.id.recipientsTaxOrIDNumber);
        taxNoInput.setVisibility(View.GONE);
        // Applies the label and validators for whatever index the identity radio starts at. The
        // check only guards an empty option list; the list must still have an entry at that index.
        if (this.entryOutput != null && this.entryOutput.tcknVknOptionList != null
                && this.entryOutput.tcknVknOptionList.size() > 0 &&
                this.entryOutput.tcknVknOptionList.get(this.tcknVknRadio.getSelectedIndex()) != null) {
            taxNoInput.setLabelText(this.entryOutput.tcknVknOptionList.get(
                    this.tcknVknRadio.getSelectedIndex()).displayName.trim());
            onTcknVknOptionSelected(this.tcknVknRadio.getSelectedIndex());
        }
        taxOfficePicker = (BranchPickerView) rootView.findViewById(R.id.taxOfficeIdPicker);
        // Label, button image and a single required validator. The picker's own validators are
        // cleared first, and the list is created on demand because it may be null.
        taxOfficePicker.setLabelText(this.getString(2131105377));
        taxOfficePicker.setPickerButtonImage(2130838265);
        taxOfficePicker.clearValidators();
        ViewWithErrorView taxOfficeView = taxOfficePicker;
        Validator taxOfficeRequiredValidator = new Validator(this.getResources().getString(2131104316));
        if (taxOfficeView.validators == null) {
            taxOfficeView.validators = new ArrayList<>();
        }
        taxOfficeView.validators.add(taxOfficeRequiredValidator);
        // Opens the city selection page as a tax-office picker for offline transactions. It passes
        // the city list and payer mode. The picked office arrives in onActivityResult through
        // SessionStore under "TAX_OFFICE_ITEM".
        taxOfficePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            public final void onButtonClicked() {
                TransactionCityCAPageOutput transactionCityCAPageOutput = new TransactionCityCAPageOutput();
                transactionCityCAPageOutput.typeValue = TaxPaymentConstants.TaxPaymentPickerTypeSelectionEnum.TaxPickerTaxOfficeSelection.getValue();
                transactionCityCAPageOutput.transactionType = RowTypeConstants.taxOffline;
                transactionCityCAPageOutput.selfPayment = selfPayment;
                transactionCityCAPageOutput.cityList = entryOutput.cityList;
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                        new WeakReference<>(TransactionTaxPaymentActivity.this));
                transactionLauncher.navigateToPage(
                        "cs//payment/tax/citySelection", transactionCityCAPageOutput, null,
                        NavigationTarget.findRequestCode("cs//payment/tax/citySelection"));
            }
        });
        // Start and finish period selectors each own a month-year dialog built from the server's
        // month and year lists. A click shows the dialog under its own fragment tag.
        this.startYearSelector = (SelectorView) rootView.findViewById(R.id.startYearPickerControl);
        this.startDatePicker = this.createMonthYearPicker(startYearSelector,
                this.getResources().getString(2131105229));
        startYearSelector.setOnClickListener(new  View.OnClickListener() {
            public final void onClick(View v) {
                TransactionTaxPaymentActivity.this.startDatePicker.show(
                        TransactionTaxPaymentActivity.this.getSupportFragmentManager(),
                        "startDatePickerPopup");
            }
        });
        this.finishYearSelector = (SelectorView) rootView.findViewById(R.id.finishYearPickerControl);
        this.finishDatePicker = this.createMonthYearPicker(finishYearSelector,
                this.getResources().getString(2131102093));
        this.finishYearSelector.setOnClickListener(new  View.OnClickListener() {
            public final void onClick(View v) {
                TransactionTaxPaymentActivity.this.finishDatePicker.show(
                        TransactionTaxPaymentActivity.this.getSupportFragmentManager(),
                        "finishDatePickerPopup");
            }
        });
        // Resets both selectors and dialogs to their defaults and reinstalls the click listeners
        // set above.
        setupDatePickerClicks();
        this.assessmentTokenInput = (SimpleInputView) rootView.findViewById(R.id.assesstment_token_simple_input_view);
        // Every type except IMEI gets the assessment token field, with its length and alphanumeric
        // validators.
        if (!this.taxType.equals("TAX_TYPE_IMEI")) {
            this.configureTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.AssesstmentTokenField);
            assessmentTokenInput.setVisibility(View.VISIBLE);
        } else {
            assessmentTokenInput.setVisibility(View.GONE);
        }
        this.imeiInput = (SimpleInputView) rootView.findViewById(R.id.imei_number_simple_input_view);
        imeiInput.setVisibility(View.GONE);
        // The IMEI field is always configured but stays hidden unless the tax type is IMEI, a case
        // handled further below.
        this.configureTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.ImeiNumberField);
        this.paymentTypeRadio = (RadioButtonView) rootView.findViewById(R.id.payment_type_radio_selection_control);
        paymentTypeRadio.setVisibility(View.GONE);
        this.expiryDatePicker = (DatePickerView) rootView.findViewById(R.id.datePickerView);
        // The due-date calendar starts from the server's current date in slash format. A null or
        // unparsable value is swallowed and leaves the calendar null for the session fallback.
        Calendar vadeTarihiCalendar = null;
        try {
            String currentDate = this.entryOutput.currentDate;
            Date date = DateFormats.slashDateFormat.parse(currentDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            vadeTarihiCalendar = instance;
        } catch (Exception ignored) {
        }

        // Falls back to the session calendar only while a user session is active.
        if(vadeTarihiCalendar == null && SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            vadeTarihiCalendar = SessionManager.getInstance().getCalendar();
        }

        // The dialog locale comes from the stored language preference, or "tr" when none is
        // stored.
        String languagePref = PreferenceStore2.getString3(this, "languagePref");
        expiryDatePicker.initDialog(this, vadeTarihiCalendar,
                new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
        // The due date is required whenever shown. It stays hidden until a tax-type answer sets
        // visibleExpiryDate.
        ViewWithErrorView expiryDateView = this.expiryDatePicker;
        Validator expiryDateRequiredValidator = new Validator(this.getResources().getString(2131104316));
        if (expiryDateView.validators == null) {
            expiryDateView.validators = new ArrayList<>();
        }
        expiryDateView.validators.add(expiryDateRequiredValidator);
        this.expiryDatePicker.setDate();
        this.expiryDatePicker.setDatePickerTitle(
                this.getResources().getString(2131104930));
        this.expiryDatePicker.setVisibility(View.GONE);
        // The IMEI type starts with the tax-type answer already in the entry output and the tax
        // office text filled from it.
        if (this.taxType.equals("TAX_TYPE_IMEI")) {
            imeiInput.setVisibility(View.VISIBLE);
            this.taxTypeSelectionOutput = entryOutput.taxChoiceQueryResultOutput;
            taxOfficePicker.setText(
                    entryOutput.taxChoiceQueryResultOutput.taxOfficeId);
        }
        // Runs last because with a single tax type it immediately calls the service. That call's
        // callback touches the plate, date and radio views created above.
        initTaxTypeSelector(this.taxTypeSelector);
        return rootView;
    }

    /**
     * Restores both period selectors to default, resets the dialogs to first month and current
     * year, and makes the selectors clickable again. This undoes the lock applied when the service
     * disables start/end dates. Null checks skip selectors or dialogs not yet created.
     */
    final void setupDatePickerClicks() {
        if (startYearSelector != null && startDatePicker != null) {
            startYearSelector.resetToDefault();
            initDialogSelection(startDatePicker);
            startYearSelector.setComponentClickable(true);
            startYearSelector.setOnClickListener(new  View.OnClickListener() {
                public final void onClick(View v) {
                    TransactionTaxPaymentActivity.this.startDatePicker.show(
                            TransactionTaxPaymentActivity.this.getSupportFragmentManager(),
                            "startDatePickerPopup");
                }
            });
        }

        if (finishYearSelector != null && finishDatePicker != null) {
            finishYearSelector.resetToDefault();
            initDialogSelection(finishDatePicker);
            finishYearSelector.setComponentClickable(true);
            finishYearSelector.setOnClickListener(new  View.OnClickListener() {
                public final void onClick(View v) {
                    TransactionTaxPaymentActivity.this.finishDatePicker.show(
                            TransactionTaxPaymentActivity.this.getSupportFragmentManager(),
                            "finishDatePickerPopup");
                }
            });
        }
    }

    /**
     * Turns the first two server entries into radio items and preselects the first one. A null
     * list or one with fewer than two entries throws. A list of three yields items for entries 0
     * and 1 only.
     */
    private static ArrayList<ComboItem> createComboItems(List<ComboOutputData> comboOutputDataDataList) {
        if(comboOutputDataDataList == null || comboOutputDataDataList.size() < 2) {
            throw new RuntimeException("length for comboOutputDataDataList is not valid!");
        }

        ArrayList<ComboItem> comboItem = new ArrayList<>();
        for (int i = 0; i < 2; ++i) {
            ComboItem item = new ComboItem();
            item.setDisplayName(comboOutputDataDataList.get(i).displayName);
            item.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
            comboItem.add(item);
        }

        comboItem.get(0).setSelectedItem(true);
        return comboItem;
    }

    /**
     * Rebuilds the tax number rules for the chosen identity type. Index 0 means exactly 11
     * characters through required, min-length 11, max-length 11 and the identity validator. Any
     * other index means exactly 10 characters and the tax number validator.
     */
    private void onTcknVknOptionSelected(int index) {
        if (index == 0) {
            this.tcknSelected = true;
            taxNoInput.setLabelText(this.entryOutput.tcknVknOptionList.get(
                    0).displayName.trim());
            // Validators are cleared first so switching types never stacks rules from both
            // options.
            taxNoInput.clearValidators();
            ViewWithErrorView inputView = taxNoInput;
            Validator requiredValidator = new Validator(this.getResources().getString(2131104316));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(requiredValidator);
            MinLengthValidator minLengthValidator = new MinLengthValidator(11, this.getResources().getString(2131101441));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(minLengthValidator);
            taxNoInput.setMaxLength(11);
            TcIdentityValidator tcIdentityValidator = new TcIdentityValidator(this.getResources().getString(2131101441));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(tcIdentityValidator);
        } else {
            this.tcknSelected = false;
            taxNoInput.setLabelText(this.entryOutput.tcknVknOptionList.get(
                    1).displayName.trim());
            taxNoInput.clearValidators();
            ViewWithErrorView inputView = taxNoInput;
            Validator requiredValidator = new Validator(this.getResources().getString(2131104316));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(requiredValidator);
            MinLengthValidator minLengthValidator = new MinLengthValidator(10, this.getResources().getString(2131102901));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(minLengthValidator);
            taxNoInput.setMaxLength(10);
            TaxNumberValidator taxNumberValidator = new TaxNumberValidator(this.getResources().getString(2131102901));
            if (inputView.validators == null) {
                inputView.validators = new ArrayList<>();
            }
            inputView.validators.add(taxNumberValidator);
        }

        // Clears the text so a number typed under one identity type is not validated or sent under
        // the other.
        this.taxNoInput.clearText();
    }

    /**
     * Builds a month-year dialog over a reversed copy of the year list. Calendar field 2 (MONTH)
     * and field 1 (YEAR) of the session calendar give the initial month and year. The dialog
     * starts with enabled set to false.
     */
    private MonthYearPickerDialog createMonthYearPicker(SelectorView selector, final String title) {
        final Calendar actualCalendar = SessionManager.getInstance().getCalendar();
        ArrayList yearList = new ArrayList();
        for (int cntr = this.entryOutput.yearList.size() - 1; cntr >= 0; --cntr) {
            yearList.add(this.entryOutput.yearList.get(cntr));
        }

        MonthYearPickerDialog picker = MonthYearPickerDialog.newInstanceWithYear(entryOutput.monthList,
                yearList, actualCalendar.get(2), actualCalendar.get(1), title);

        picker.enabled = false;

        Calendar dialogCalendar = null;
        if(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            dialogCalendar = SessionManager.getInstance().getCalendar();
        }
        // The dialog calendar is only taken while a session user exists; otherwise it is set to
        // null.
        picker.calendar = dialogCalendar;
        picker.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {
            public final void onMonthYearSet(int month, int year) {
                // The year is treated as a position in the reversed list and mapped back to the
                // server's order. With three years (indices 0 to 2), year 0 gives 2 - 0 = 2, the
                // last server entry.
                int maxYearIndex = TransactionTaxPaymentActivity.this.entryOutput.yearList.size() - 1;
                int currentYearIndex = maxYearIndex - year;

                StringBuilder builder = new StringBuilder();
                // Shown text is the month display value, a slash, then the year display value,
                // both trimmed.
                builder.append(TransactionTaxPaymentActivity.this.entryOutput.monthList.get(
                        month).displayValue.trim()).append("/").append(TransactionTaxPaymentActivity.this.entryOutput.yearList.get(currentYearIndex).displayValue.trim());
                selector.setValueText(builder.toString());
            }
        };
        return picker;
    }

    /**
     * Preselects the first month and the year whose display value equals the session year. If
     * several match, the last one wins; if none match, the last year in the list is used. Nothing
     * happens when either list is null or empty. A non-numeric year value makes parseInt throw.
     */
    private void initDialogSelection(MonthYearPickerDialog picker) {
        if (entryOutput.monthList != null && entryOutput.monthList.size() > 0 &&
                entryOutput.yearList != null && entryOutput.yearList.size() > 0) {
            OutputMobileData defaultMonth = entryOutput.monthList.get(0);
            OutputMobileData defaultYear = null;
            Calendar actualCalendar = SessionManager.getInstance().getCalendar();
            int currentYear = actualCalendar.get(Calendar.YEAR);
            for (int cntr = 0; cntr < this.entryOutput.yearList.size(); ++cntr) {
                OutputMobileData yearData = this.entryOutput.yearList.get(cntr);
                if (Integer.parseInt(yearData.displayValue) == currentYear) {
                    defaultYear = yearData;
                }
            }

            if (defaultYear == null) {
                defaultYear = this.entryOutput.yearList.get(this.entryOutput.yearList.size() - 1);
            }

            picker.selectByDisplayValues(defaultMonth.displayValue, defaultYear.displayValue);
        }
    }

    /**
     * Applies the rules for the two known text fields and returns the configured view. A null or
     * other tag returns null without changing anything.
     */
    private SimpleInputView configureTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum fieldType) {
        if (fieldType != null) {
            switch (fieldType) {
                case ImeiNumberField:
                    // IMEI gets a required validator first, then configureSimpleInput adds a
                    // 15-to-15 length rule and max length 15. Numeric input type is set last.
                    ViewWithErrorView imeiView = imeiInput;
                    Validator imeiRequiredValidator = new Validator(this.getResources().getString(2131104316));
                    if (imeiView.validators == null) {
                        imeiView.validators = new ArrayList<>();
                    }
                    imeiView.validators.add(imeiRequiredValidator);
                    this.configureSimpleInput(this.imeiInput, "IMEI", fieldType, 15, 15, "");
                    imeiInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    return imeiInput;
                case AssesstmentTokenField:
                    // Assessment token: 9 to 20 characters. configureSimpleInput clears earlier
                    // validators for this tag before adding its own.
                    String labelText = this.getResources().getString(2131105379);
                    this.configureSimpleInput(assessmentTokenInput, labelText, fieldType, 9, 20, "");
                    return assessmentTokenInput;
                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Adds the tag-specific validators, then sets the label, an Integer tag from the field value,
     * max length from max, and the text. Empty or null value text becomes an empty string.
     */
    private SimpleInputView configureSimpleInput(SimpleInputView target, String labelText,
                                                       TaxPaymentConstants.TaxPaymentTextFieldTagEnum fieldTag,
                                                       int min, int max, String value) {
        switch (fieldTag) {
            case ImeiNumberField:
                String minCountStr = String.valueOf(min);
                // The IMEI message is formatted with the minimum count only, and the range rule is
                // appended without clearing existing validators.
                String imeiErrorText = this.getResources().getString(2131102485, minCountStr);
                LengthRangeValidator2 lengthRangeValidator = new LengthRangeValidator2(min, max, imeiErrorText);
                if (target.validators == null) {
                    target.validators = new ArrayList<>();
                }
                target.validators.add(lengthRangeValidator);
                break;
            case AssesstmentTokenField:
                // Only the pattern rule and the length rule are added here, in that order; no
                // required validator is added for this field.
                target.clearValidators();
                String
                        errorText = this.getResources().getString(2131100347, String.valueOf(min), String.valueOf(max));
                TextLengthRule vktInputValidator = new TextLengthRule(min, max, errorText);
                TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternAlphanumeric,
                        this.getResources().getString(2131101587));
                if (target.validators == null) {
                    target.validators = new ArrayList<>();
                }
                target.validators.add(patternValidator);
                if (target.validators == null) {
                    target.validators = new ArrayList<>();
                }
                target.validators.add(vktInputValidator);
                break;
            default:
                break;
        }

        target.setLabelText(labelText);
        target.setTag(Integer.valueOf(fieldTag.getValue()));
        target.setMaxLength(max);
        if(!TextUtils.isEmpty(value)){
            target.setText(value);
        }else{
            target.setText("");
        }
        return target;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. Chosen items are read from SessionStore, not
        // from the result Intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 96) {
                Object selectedData = SessionStore.get("TAX_OFFICE_ITEM");
                if (selectedData != null) {
                    // Stores the tax office object and shows its id as a plain decimal string,
                    // which onSubmit later parses back with BigDecimal.
                    this.taxOfficePicker.setDataObject(selectedData);
                    this.taxOfficePicker.setText(((TaxOfficesMobileOutput) selectedData).taxOfficeId.toPlainString());
                }
            } else if (requestCode == 110) {
                Object selectedData = SessionStore.get("TAX_CODE_SEARCHABLE_ITEM");
                if (selectedData != null) {
                    ComboOutputData data1 = (ComboOutputData) selectedData;
                    List allList;
                    // Only the list for the current payer mode is updated. Exactly the entries
                    // whose display name equals the picked one get selectedItem true, and all
                    // others get false.
                    if (this.selfPayment) {
                        allList = this.entryOutput.mainTaxTypesList;
                    } else {
                        allList = this.entryOutput.mainTaxTypesList2;
                    }

                    for (int i = 0; i < allList.size(); ++i) {
                        ComboOutputData mainTaxType = (ComboOutputData) allList.get(i);
                        if (mainTaxType.displayName.equals(data1.displayName)) {
                            mainTaxType.selectedItem = true;
                        } else {
                            mainTaxType.selectedItem = false;
                        }
                    }

                    this.taxTypeSelector.setDataObject(selectedData);
                    this.taxTypeSelector.setValueText(((ComboOutputData) selectedData).displayName);
                    // Loading the picked type's rules calls the service, which reshapes the plate,
                    // date, payment-type and period fields.
                    this.loadTaxTypeSelection(((ComboOutputData) selectedData).displayValue);
                }
            }
        }

    }

    /**
     * Shows the selected entry of mainTaxTypesList; if several are flagged, the last one shown
     * wins. When that list has exactly one entry, the selector is locked and the type's rules load
     * at once from whatever data object the selector holds.
     */
    private void initTaxTypeSelector(SelectorView taxTypeDisplayValue) {
        for (ComboOutputData data : entryOutput.mainTaxTypesList) {
            if (data.selectedItem) {
                taxTypeDisplayValue.setDataObject(data);
                taxTypeDisplayValue.setValueText(data.displayName);
            }
        }
        if (entryOutput.mainTaxTypesList.size() == 1) {
            taxTypeDisplayValue.setUnclickable();
            taxTypeDisplayValue.setClickable(false);
            this.loadTaxTypeSelection(
                    ((ComboOutputData) taxTypeDisplayValue.getDataObject()).displayValue);
        }
    }

    /**
     * Sends the tax type and the payer-mode choice value (entry 0 for self, entry 1 otherwise) to
     * the tax-type service. Passes null as the error callback with default error handling.
     */
    private void loadTaxTypeSelection(String maintaxType) {
        TaxPaymentQueryMobileInput taxQueryInput = new TaxPaymentQueryMobileInput();
        taxQueryInput.mainTaxType = maintaxType;
        if (this.selfPayment) {
            taxQueryInput.taxPersonChoice = this.entryOutput.paymentChoiceList.get(
                    0).displayValue;
        } else {
            taxQueryInput.taxPersonChoice = this.entryOutput.paymentChoiceList.get(
                    1).displayValue;
        }
        new ServiceLauncher(new WeakReference<>(TransactionTaxPaymentActivity.this)).launch(
                taxQueryInput, new TaxPaymentTaxTypeSelectionOutputSpec(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean serviceOutput) {
                        // A null answer changes nothing. Otherwise the answer is kept and each
                        // dependent field's visibility follows its flag.
                        if (serviceOutput != null) {
                            taxTypeSelectionOutput = (TaxPaymentTaxTypeSelectionOutput) serviceOutput;
                            if (taxTypeSelectionOutput.plateValidationStatus) {
                                plateInput.setVisibility(View.VISIBLE);
                            } else {
                                plateInput.setVisibility(View.GONE);
                            }

                            if (taxTypeSelectionOutput.visibleExpiryDate) {
                                expiryDatePicker.setVisibility(View.VISIBLE);
                            } else {
                                expiryDatePicker.setVisibility(View.GONE);
                            }

                            if (taxTypeSelectionOutput.radioOptionsListForTaxPayment != null && taxTypeSelectionOutput.radioOptionsListForTaxPayment.size() > 0) {
                                paymentTypeRadio.setVisibility(View.VISIBLE);
                                // A previously loaded option set has its check cleared before the
                                // new items replace it.
                                if (paymentTypeRadio.getDataObject() != null) {
                                    paymentTypeRadio.radioGroup.clearCheck();
                                }

                                List<ComboOutputData> radioOptions = taxTypeSelectionOutput.radioOptionsListForTaxPayment;
                                ArrayList<ComboItem> radioItems = new ArrayList<>();
                                for (int i = 0; i < radioOptions.size(); i++) {
                                    ComboItem item = new ComboItem();
                                    item.setDisplayName(radioOptions.get(i).displayName);
                                    item.setDisplayValue(radioOptions.get(i).displayValue);
                                    radioItems.add(item);
                                }
                                paymentTypeRadio.setDataObject(radioItems);
                            } else {
                                paymentTypeRadio.setVisibility(View.GONE);
                            }

                            // When both period dates come back, the first two characters are the
                            // month and everything from index 3 on is the year, skipping the
                            // character at index 2. Spaces are removed only from the shown text,
                            // not from the parts passed to the dialogs.
                            if (!TextUtils.isEmpty(taxTypeSelectionOutput.startingDate) && !TextUtils.isEmpty(taxTypeSelectionOutput.endingdate)) {
                                String startingMonth = taxTypeSelectionOutput.startingDate.substring(0, 2);
                                String endingMonth = taxTypeSelectionOutput.endingdate.substring(0, 2);
                                String startingYear = taxTypeSelectionOutput.startingDate.substring(3, taxTypeSelectionOutput.startingDate.length());
                                String endingYear = taxTypeSelectionOutput.endingdate.substring(3, taxTypeSelectionOutput.endingdate.length());
                                startYearSelector.setValueText(taxTypeSelectionOutput.startingDate.replace(" ", ""));
                                finishYearSelector.setValueText(taxTypeSelectionOutput.endingdate.replace(" ", ""));
                                startDatePicker.selectByDisplayValues(startingMonth, startingYear);
                                finishDatePicker.selectByDisplayValues(endingMonth, endingYear);
                                // If the server disables editing of the period, both selectors
                                // lose clickability and their listeners until
                                // setupDatePickerClicks runs again.
                                if (!taxTypeSelectionOutput.startEndDateEnabled) {
                                    startYearSelector.setComponentClickable(false);
                                    startYearSelector.setOnClickListener(null);
                                    finishYearSelector.setComponentClickable(false);
                                    finishYearSelector.setOnClickListener(null);
                                }
                            } else {
                                // Without server dates the period pickers return to their defaults
                                // and become clickable.
                                setupDatePickerClicks();
                            }

                        }
                    }
                },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected final void onSubmit() {
        // Builds the query input from visible fields only. The tax office and both period strings
        // are always included.
        TaxPaymentQueryMobileInput taxQueryInput = new TaxPaymentQueryMobileInput();
        if (this.selfPayment) {
            taxQueryInput.taxPersonChoice = this.entryOutput.paymentChoiceList.get(
                    0).displayValue;
        } else {
            taxQueryInput.taxPersonChoice = this.entryOutput.paymentChoiceList.get(
                    1).displayValue;
            // The tax number is sent as text for the first identity option and parsed with
            // BigDecimal for the second, so a non-numeric value there throws.
            if (this.tcknSelected) {
                taxQueryInput.tcIdNo = taxNoInput.getValue();
            } else {
                taxQueryInput.taxNo = new BigDecimal(taxNoInput.getValue());
            }
        }

        // With no selection the index is negative and the value is empty, so radioChoice stays
        // unset. Otherwise the option's display value is parsed with BigDecimal.
        if (this.paymentTypeRadio.isShown()) {
            int selectedIndex = this.paymentTypeRadio.getSelectedIndex();
            String selectedValue = selectedIndex >= 0 ? this.paymentTypeRadio.items.get(selectedIndex).displayValue : "";
            if (!selectedValue.equals("")) {
                taxQueryInput.radioChoice = new BigDecimal(selectedValue);
            }
        }

        // The plate is sent in three parts (city, letters, numbers) when the field is shown.
        if (this.plateInput != null && this.plateInput.isShown()) {
            taxQueryInput.plateCity = this.plateInput.cityEditText.getText().toString();
            taxQueryInput.plateLetters = this.plateInput.letterEditText.getText().toString();
            taxQueryInput.plateNumbers = this.plateInput.numberEditText.getText().toString();
        }

        // Non-offline types send the selector's value as both mainTaxType and mainTaxTypeOffline;
        // offline types send neither. The selector must hold a ComboOutputData here.
        if (!this.isOfflineTaxType()) {
            taxQueryInput.mainTaxType = ((ComboOutputData) this.taxTypeSelector.getDataObject()).displayValue;
            taxQueryInput.mainTaxTypeOffline = ((ComboOutputData) this.taxTypeSelector.getDataObject()).displayValue;
        }

        if (this.expiryDatePicker != null && this.expiryDatePicker.isShown()) {
            taxQueryInput.vadeTarihi = this.expiryDatePicker.getValue();
        }

        // Parses the picker's value, so a tax office must have been chosen.
        taxQueryInput.taxOffice = new BigDecimal(this.taxOfficePicker.getValue());
        taxQueryInput.startPeriodString = startYearSelector.getValue();
        taxQueryInput.finishPeriodString = finishYearSelector.getValue();
        // The token is skipped only when GONE, while the IMEI is sent only when VISIBLE.
        if (this.assessmentTokenInput.getVisibility() != View.GONE) {
            taxQueryInput.assessmentToken = assessmentTokenInput.getValue();
        }

        if (imeiInput.getVisibility() == View.VISIBLE) {
            taxQueryInput.imeiNo = imeiInput.getValue();
        }

        // The output class named here is what the service answer is built as. It must match the
        // cast in the success callback for each payer mode.
        String infoObjectClassName;
        if (selfPayment) {
            infoObjectClassName = TaxPaymentOnlineQueryMobileOutput.class.getName();
        } else {
            infoObjectClassName = TaxPaymentQueryMobileOutput.class.getName();
        }
        new ServiceLauncher(new WeakReference<>(this)).launch(taxQueryInput, new ClassNamedOutputSpec(infoObjectClassName), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean serviceOutput) {
                // Other-person queries open the offline entry page with the answer, payer mode and
                // tax type in the page parameters. Self payment opens the online entry page with
                // the answer as its output and the tax type as its input.
                if (!TransactionTaxPaymentActivity.this.selfPayment) {
                    TransactionTaxPaymentActivity.this.queryOutput = (TaxPaymentQueryMobileOutput) serviceOutput;
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentActivity.this));
                    TaxPaymentOfflinePageInitializationParameters parameters = new TaxPaymentOfflinePageInitializationParameters();
                    parameters.selfPayment = TransactionTaxPaymentActivity.this.selfPayment;
                    parameters.taxType = TransactionTaxPaymentActivity.this.taxType;
                    parameters.output = TransactionTaxPaymentActivity.this.queryOutput;
                    launcher.navigateToPage(
                            "cs//pymnt/tax/offline/entry", parameters, null, NavigationTarget.findRequestCode("cs//pymnt/tax/offline/entry"));
                } else {
                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentActivity.this));
                    TaxPaymentEntryPageInitializationParameters parameters = new TaxPaymentEntryPageInitializationParameters();
                    parameters.taxType = TransactionTaxPaymentActivity.this.taxType;
                    launcher.navigateToPage(
                            "cs//pymnt/tax/online/entry", serviceOutput, parameters, NavigationTarget.findRequestCode("cs//pymnt/tax/online/entry"));
                }

            }
        },new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // Three error ids ask the user through a dialog. "020008" opens the offline entry
                // page directly and finishes this one. Any other id gets no extra handling here.
                if (!errorOutput.getErrorID().equals("036531") && !errorOutput.getErrorID().equals("036668") && !errorOutput.getErrorID().equals("020005")) {
                    if (errorOutput.getErrorID().equals("020008")) {
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentActivity.this));
                        TaxPaymentOfflinePageInitializationParameters parameters = new TaxPaymentOfflinePageInitializationParameters();
                        parameters.output = null;
                        parameters.selfPayment = TransactionTaxPaymentActivity.this.selfPayment;
                        parameters.taxType = TransactionTaxPaymentActivity.this.taxType;
                        // The offline page is started with a null output and no input bean, unlike
                        // the success path, which passes the query answer.
                        launcher.launchServiceAndFinish("cs//pymnt/tax/offline/entry", (BaseInputBean) null, parameters);
                    }

                } else {
                    final GTDialog dialog =
                            GTDialog.newInstanceWithButtons(TransactionTaxPaymentActivity.this.getResources().getString(2131105686),
                                    errorOutput.getExceptionInfo(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                    GTDialog.GTDialogType.DEFAULT, TransactionTaxPaymentActivity.this.getResources().getString(2131105721),
                                    TransactionTaxPaymentActivity.this.getResources().getString(2131103004));
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int whichButton) {
                            // Button -1 dismisses the dialog and opens the offline entry page with
                            // a null output. Button -2 only dismisses it. Other values do nothing.
                            if (-1 == whichButton) {
                                dialog.dismiss();
                                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentActivity.this));
                                TaxPaymentOfflinePageInitializationParameters parameters = new TaxPaymentOfflinePageInitializationParameters();
                                parameters.output = null;
                                parameters.selfPayment = TransactionTaxPaymentActivity.this.selfPayment;
                                parameters.taxType = TransactionTaxPaymentActivity.this.taxType;
                                launcher.launchServiceAndFinish("cs//pymnt/tax/offline/entry", (BaseInputBean) null, parameters);
                            } else if (-2 == whichButton) {
                                dialog.dismiss();
                            }

                        }
                    };
                    // Any exception from showing the dialog is swallowed, so the error then ends
                    // with no dialog and no navigation.
                    try {
                        dialog.show(TransactionTaxPaymentActivity.this.getSupportFragmentManager(), "CREATE_OFFLINE_CHOICE_GROUP_DIALOG");
                    } catch (Throwable ignored) {

                    }

                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Four tax types count as offline. The default type and any other value do not.
     */
    final boolean isOfflineTaxType() {
        return this.taxType.equals("TAX_TYPE_IMEI") || this.taxType.equals("TAX_TYPE_MSFEECREDIT") || this.taxType.equals("TAX_TYPE_MSCREDITDEBT") || this.taxType.equals("TAX_TYPE_INCOMETAX");
    }

}
