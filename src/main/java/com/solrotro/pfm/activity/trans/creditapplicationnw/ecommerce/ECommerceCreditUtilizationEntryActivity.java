/*
 * Drives the entry step of an e-commerce credit utilization: it renders a server-provided entry
 * output, collects the first installment date, up to three accounts, a branch and the optional kmh
 * offer with its statement delivery choices, then submits them. applySavedData stores the entry
 * output that createContentView and every later handler read, so it has to arrive before the view
 * is built. The confirm button runs the form and account checks, then sendConfirmation either
 * detours to an address update or sends the insurance entry request and routes the response to a
 * preconfirm or confirm page. onActivityResult and handleResult take results back from the
 * address, e-mail and branch pages and refresh the selectors from values left in SessionStore.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ActivityHelper;
import app.core.PdfDocumentOpener;
import app.core.CreditUtilizationConfirmNwBinding;
import app.core.AddressEntryBinding;
import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationInsuranceEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationPaymentPlanNwMobileInput;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import o.ActionBasedMessageRoomDao;
import app.core.ActivityResultHandler;
import app.core.PreferenceStore2;
import app.core.ActivityHelper;
import app.core.EventListener;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import o.TaggedTextClick;
import app.core.SessionStore;

/**
 * Acts as its own listener for account selector events, activity results such as the branch pick,
 * checkbox changes on the kmh offer approval box, and tagged text clicks in the payment plan text.
 */
public class ECommerceCreditUtilizationEntryActivity extends BaseTransactionActivity
        implements EventListener,
        ActivityResultHandler,
        CompoundButton.OnCheckedChangeListener,
        TaggedTextClick.write {

    /**
     * True only while createContentView fills the account selectors; onEvent returns early while
     * it is set, so no account validation error shows during the initial fill.
     */
    private boolean isPrefilling;
    /**
     * Server response for this page, set in applySavedData; nearly every method reads its flags
     * and lists, and onActivityResult replaces its mail and address lists in place.
     */
    private CreditUtilizationEntryNwMobileOutput entryOutput;
    private CheckBoxErrorView kmhOfferCheckBox;
    private CheckBoxErrorView limitUsageCheckBox;
    private ComboPickerDialog emailPicker;

    private PrefilledLabelListView discountedList;
    private PrefilledLabelListView prefilledList;
    private PrefilledLabelListView kmhOfferList;
    private DatePickerView firstInstallmentDatePicker;
    private GBTextView paymentPlanTextView;
    private AccountSelectorView accountSelector1;
    private AccountSelectorView accountSelector2;
    private AccountSelectorView accountSelector3;
    private BranchPickerView branchPicker;
    private PrefilledSimpleView prefilledTextView;
    private PrefilledSimpleViewWithHeader branchPrefilled;
    private PrefilledSimpleView kmhOfferPrefilled;
    private PrefilledSimpleView kmhAccountChoicesHeader;
    private PrefilledSimpleView kmhAccountLimit;
    private CheckboxMultipleSelectionView statementSendingTypeSelector;
    private SelectorView emailSelector;
    private SelectorView addressSelector;

    /**
     * Mirrors whether the "E" statement delivery option is ticked; sendConfirmation adds the
     * chosen e-mail to the request only while this is true.
     */
    private boolean emailSelected;
    /**
     * Address that goes into the request and into the needsAddressUpdate check; set from the
     * list's flagged entry, from the address picker result, or cleared when the "P" option is
     * unticked.
     */
    private CustomerAddressMobileOutput selectedAddress;
    /**
     * Mirrors whether the "P" statement delivery option is ticked; the confirm button passes it to
     * sendConfirmation, so the address completeness check only runs while post delivery is chosen.
     */
    private boolean addressSelectionEnabled;
    LinearLayout rootLayout;

    /**
     * Static accessor used from the anonymous statement listener to reach the address selector.
     */
    static SelectorView getAddressSelector(ECommerceCreditUtilizationEntryActivity activity) {
        return activity.addressSelector;
    }

    /**
     * Stores the given address on the activity and returns the same value, so a caller can use the
     * assignment as an expression.
     */
    static CustomerAddressMobileOutput setSelectedAddress(ECommerceCreditUtilizationEntryActivity activity, CustomerAddressMobileOutput customerAddressMobileOutput) {
        activity.selectedAddress = customerAddressMobileOutput;
        return customerAddressMobileOutput;
    }

    /**
     * Stores the flag on the activity and returns it unchanged, so the listener can set and read
     * the state in one place.
     */
    static boolean setAddressSelectionEnabled(ECommerceCreditUtilizationEntryActivity activity, boolean enabled) {
        activity.addressSelectionEnabled = enabled;
        return enabled;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.entryOutput = (CreditUtilizationEntryNwMobileOutput)baseOutputBean2;
        // Records a fixed route key in the application-wide GBApplication.isBrowsable field
        // whenever saved data is applied.
        GBApplication.isBrowsable = "garanti.takeoutloanstart";
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_COMMERCE_UTILIZATION;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Builds the empty-state settings from hasNoAvailableSalaryAccount, pairing it with the
        // no-salary-account message and the no-data image.
        return new EmptyStateModel(this.entryOutput.hasNoAvailableSalaryAccount, R.string.err_no_salary_account, R.drawable.no_data_accounts, false);
    }

    @Override
    public final String getCustomTitle() {
        return this.getResources().getString(R.string.page_name_ecommerce_utilization_entry);
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a fresh LinearLayout kept in rootLayout; every findViewById
        // below searches only inside that container.
        View.inflate(this, R.layout.activity_content_ecommerce_standby_credit_utilization_entry, this.rootLayout = new LinearLayout(this));
        this.discountedList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.credit_utilization_discounted_prefilled_label_list_view);
        this.prefilledList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.credit_utilization_prefilled_label_list_view);
        this.firstInstallmentDatePicker = (DatePickerView)this.rootLayout.findViewById(R.id.credit_utilization_date_picker);
        this.paymentPlanTextView = (GBTextView)this.rootLayout.findViewById(R.id.payment_plan_clickable_text_view);
        this.accountSelector1 = (AccountSelectorView)this.rootLayout.findViewById(R.id.credit_utilization_accountselector_1);
        this.accountSelector2 = (AccountSelectorView)this.rootLayout.findViewById(R.id.credit_utilization_accountselector_2);
        this.accountSelector3 = (AccountSelectorView)this.rootLayout.findViewById(R.id.credit_utilization_accountselector_3);
        this.branchPicker = (BranchPickerView)this.rootLayout.findViewById(R.id.credit_utilization_branch_picker);
        this.prefilledTextView = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.credit_utilization_prefilled_text_prefilled_simple_control);
        this.branchPrefilled = (PrefilledSimpleViewWithHeader)this.rootLayout.findViewById(R.id.credit_utilization_branch_prefilled_simple_control_with_header);
        this.kmhOfferPrefilled = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_prefilled_simple_control);
        this.kmhOfferList = (PrefilledLabelListView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_prefilled_label_list_view);
        this.kmhOfferCheckBox = (CheckBoxErrorView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_approval_checkbox);
        this.kmhAccountChoicesHeader = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_account_choices_header_prefilled_simple_control);
        this.statementSendingTypeSelector = (CheckboxMultipleSelectionView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_statement_sending_type_selector);
        this.emailSelector = (SelectorView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_email_list_selector);
        this.addressSelector = (SelectorView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_address_selection);
        this.limitUsageCheckBox = (CheckBoxErrorView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_offer_limit_usage_approval_checkbox);
        this.kmhAccountLimit = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.credit_utilization_kmh_account_limit_prefilled_simple_control);
        // Only one of the two summary lists is shown at first: the discounted one when the output
        // asks for the discount popup, otherwise the plain one; enableKmhOffer and disableKmhOffer
        // swap them later.
        if (this.entryOutput.showDiscountPopup) {
            this.fillDiscountedList();
        } else {
            this.fillPrefilledList();
        }
        // An empty value or "0" from the server means no date was given, so the session calendar
        // is used; any other value is parsed as dd/MM/yyyy by parseDate.
        Calendar initialDate = !ActivityHelper.isEmpty(this.entryOutput.firstInstallmentDate) && !"0".equals(this.entryOutput.firstInstallmentDate) ? parseDate(this.entryOutput.firstInstallmentDate) : SessionManager.getInstance().getCalendar();
        // The date picker locale follows the stored language preference, Turkish by default
        String preferencesName = PreferenceStore2.customPreferenceName;
        SharedPreferences preferences = preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(preferencesName, 0);
        String language = preferences.getString("languagePref", null);
        this.firstInstallmentDatePicker.initDialog(this, initialDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        this.firstInstallmentDatePicker.setDatePickerTitle(getResources().getString(R.string.credit_utilization_first_installment_date));
        // The raw server string is shown as the picker text, while the minimum and maximum below
        // come straight from the output and bound what the user can pick.
        this.firstInstallmentDatePicker.setText(this.entryOutput.firstInstallmentDate);
        // Working-day checking is switched off, so any day between the limits is accepted.
        this.firstInstallmentDatePicker.setCheckWorkingDay(false);
        this.firstInstallmentDatePicker.setMinDate(this.entryOutput.minDateLimit);
        this.firstInstallmentDatePicker.setMaxDate(this.entryOutput.maxDateLimit);
        // The default text is passed in, but showPaymentPlanText swaps it for the prefilled-date
        // variant when prefilledDate is set.
        this.showPaymentPlanText(this.getResources().getString(R.string.credit_utilization_nots_prefilled_date_prefilled_text_Nw));
        // A server-fixed first installment date cannot be edited.
        if (this.entryOutput.prefilledDate) {
            this.firstInstallmentDatePicker.setInputEnabled(false);
        }
        // isPrefilling wraps only the selector fills below, so any onEvent callback they trigger
        // skips validation; it is cleared before the branch and offer setup.
        this.isPrefilling = true;
        if (this.entryOutput.selector1Visible) {
            this.accountSelector1.setAccountCardContainer(this.entryOutput.accountCardContainer1, RowTypeConstants.creditUtilizationNw);
            this.accountSelector1.setLabelText(this.entryOutput.selector1Label);
            this.accountSelector1.setVisibility(View.VISIBLE);
        }
        if (this.entryOutput.selector2Visible) {
            this.accountSelector2.setAccountCardContainer(this.entryOutput.accountCardContainer2, RowTypeConstants.creditUtilizationNw);
            this.accountSelector2.setLabelText(this.entryOutput.selector2Label);
            this.accountSelector2.setVisibility(View.VISIBLE);
            // The third selector is nested inside the second one's check, so it is never shown
            // unless the second one is visible too.
            if (this.entryOutput.selector3Visible) {
                this.accountSelector3.setAccountCardContainer(this.entryOutput.accountCardContainer3, RowTypeConstants.creditUtilizationNw);
                this.accountSelector3.setLabelText(this.entryOutput.selector3Label);
                this.accountSelector3.setVisibility(View.VISIBLE);
            }
        }
        this.isPrefilling = false;
        if (this.entryOutput.branchSelectorVisible) {
            BranchPickerView branchPickerView = this.branchPicker;
            // The branch picker's button listener gets the activity and the picker; the chosen
            // branch comes back through handleResult.
            branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPickerView));
            if (!ActivityHelper.isEmpty(this.entryOutput.prefilledBranchUnitNum)) {
                // toPlainString keeps the unit number free of exponent notation, so a value such
                // as 1.2E+3 is shown as "1200".
                this.branchPicker.setText(this.entryOutput.prefilledBranchUnitNum.toPlainString());
            }
            this.branchPicker.setVisibility(View.VISIBLE);
        }
        if (this.entryOutput.prefilledTextVisible) {
            this.prefilledTextView.setValueText(this.entryOutput.prefilledText);
            this.prefilledTextView.setVisibility(View.VISIBLE);
        }
        if (this.entryOutput.prefilledBranchVisible) {
            this.branchPrefilled.setValueText(this.entryOutput.prefilledBranchText);
            this.branchPrefilled.setHeaderText(this.getResources().getString(R.string.credit_utilization_branch));
            this.branchPrefilled.setVisibility(View.VISIBLE);
        }
        // The offer section starts in the accepted state: the checkbox is ticked before its
        // listener is attached, so this initial tick does not open any confirmation dialog.
        if (this.entryOutput.kmhOfferVisible) {
            this.kmhOfferPrefilled.setValueText(this.entryOutput.kmhOfferPrefilledText);
            this.kmhOfferPrefilled.setVisibility(View.VISIBLE);
            this.fillKmhOfferList();
            this.kmhOfferCheckBox.setVisibility(View.VISIBLE);
            this.kmhOfferCheckBox.setText(this.entryOutput.kmhOfferApprovalCheckboxText);
            this.kmhOfferCheckBox.setChecked(true);
            this.kmhOfferCheckBox.setOnCheckedChangeListener(this);
            this.kmhAccountChoicesHeader.setValueText(this.entryOutput.kmhAccountChoicesHeaderPrefilledText);
            this.kmhAccountChoicesHeader.setVisibility(View.VISIBLE);
            this.fillStatementSendingTypes();
            // The limit usage checkbox and the account limit text appear together only when the
            // output asks for them; enableKmhOffer repeats this same pair.
            if (this.entryOutput.kmhOfferShowLimitUsageApprovalCheckbox) {
                this.showLimitUsageCheckBox();
                this.kmhAccountLimit.setValueText(this.entryOutput.kmhAccountLimitPrefilledText);
                this.kmhAccountLimit.setVisibility(View.VISIBLE);
            }
        }
        // Pre-ticks the "E" statement delivery option when the output flags e-mail as checked.
        if (this.entryOutput.kmhOfferCheckedEmail) {
            this.statementSendingTypeSelector.setChecked("E", true);
        }
        ((Button)this.rootLayout.findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // isClickAllowed gates repeated taps and validateForm runs the base form checks
                // before any account check.
                if (ECommerceCreditUtilizationEntryActivity.this.isClickAllowed() && ECommerceCreditUtilizationEntryActivity.this.validateForm()) {
                    // Every visible account selector is validated so that each one shows its own error
                    boolean firstAccountValid = ECommerceCreditUtilizationEntryActivity.this.accountSelector1.getVisibility() != View.VISIBLE || ECommerceCreditUtilizationEntryActivity.this.validateAccount(ECommerceCreditUtilizationEntryActivity.this.accountSelector1.getDataObject(), ECommerceCreditUtilizationEntryActivity.this.accountSelector1);
                    boolean secondAccountValid = ECommerceCreditUtilizationEntryActivity.this.accountSelector2.getVisibility() != View.VISIBLE || ECommerceCreditUtilizationEntryActivity.this.validateAccount(ECommerceCreditUtilizationEntryActivity.this.accountSelector2.getDataObject(), ECommerceCreditUtilizationEntryActivity.this.accountSelector2);
                    boolean thirdAccountValid = ECommerceCreditUtilizationEntryActivity.this.accountSelector3.getVisibility() != View.VISIBLE || ECommerceCreditUtilizationEntryActivity.this.validateAccount(ECommerceCreditUtilizationEntryActivity.this.accountSelector3.getDataObject(), ECommerceCreditUtilizationEntryActivity.this.accountSelector3);
                    // Submission stops if any visible selector failed; the failing selectors
                    // already show their own errors from validateAccount.
                    if (!(firstAccountValid && secondAccountValid && thirdAccountValid)) {
                        return;
                    }
                    // Passing addressSelectionEnabled means the address completeness check only
                    // applies while post delivery is chosen.
                    ECommerceCreditUtilizationEntryActivity.this.sendConfirmation(ECommerceCreditUtilizationEntryActivity.this.addressSelectionEnabled);
                }
            }
        });
        ((Button)this.rootLayout.findViewById(R.id.exit_button)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (ECommerceCreditUtilizationEntryActivity.this.isClickAllowed()) {
                    ECommerceCreditUtilizationEntryActivity.this.closeTransaction();
                }
            }

        });
        return this.rootLayout;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // The flag is set before super.onBundleReady runs, so it is already in place during the
        // base setup.
        this.addCloseButton = false;
        super.onBundleReady(bundle);
    }

    /**
     * The flag decides whether the selected address is checked for completeness first; the confirm
     * button passes addressSelectionEnabled, while the request code 97 result path passes false so
     * the check is not run again after an update.
     */
    private void sendConfirmation(boolean bl) {
        // An incomplete address has to be updated before the application is sent
        if (bl && this.selectedAddress != null && this.needsAddressUpdate()) {
            InstantAddressUpdateEntryMobileInput instantAddressUpdateEntryMobileInput = new InstantAddressUpdateEntryMobileInput();
            instantAddressUpdateEntryMobileInput.address = this.selectedAddress.itemValue;
            InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new InstantAddressUpdatePageOutput();
            instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = this.selectedAddress.itemValue;
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//instant/address/update", instantAddressUpdateEntryMobileInput, instantAddressUpdatePageOutput);
            return;
        }
        // Builds the request from the screen: the picker date, the item value of each visible
        // account selector, the branch and the offer choices.
        CreditUtilizationInsuranceEntryNwMobileInput creditUtilizationInsuranceEntryNwMobileInput = new CreditUtilizationInsuranceEntryNwMobileInput();
        creditUtilizationInsuranceEntryNwMobileInput.firstInstallmentDate = this.firstInstallmentDatePicker.getValue();
        // Only visible selectors are read; their data objects are cast to
        // TransAccountMobileOutput, which validateAccount has already required for the confirm
        // button to reach here.
        if (this.accountSelector1.getVisibility() == View.VISIBLE) {
            creditUtilizationInsuranceEntryNwMobileInput.account1 = ((TransAccountMobileOutput)this.accountSelector1.getDataObject()).itemValue;
        }
        if (this.accountSelector2.getVisibility() == View.VISIBLE) {
            creditUtilizationInsuranceEntryNwMobileInput.account2 = ((TransAccountMobileOutput)this.accountSelector2.getDataObject()).itemValue;
        }
        if (this.accountSelector3.getVisibility() == View.VISIBLE) {
            creditUtilizationInsuranceEntryNwMobileInput.account3 = ((TransAccountMobileOutput)this.accountSelector3.getDataObject()).itemValue;
        }
        // A prefilled branch takes precedence over the branch picker; when neither is visible,
        // branchUnitNum is left unset.
        if (this.entryOutput.prefilledBranchVisible) {
            creditUtilizationInsuranceEntryNwMobileInput.branchUnitNum = this.entryOutput.prefilledBranchUnitNum;
        } else if (this.entryOutput.branchSelectorVisible) {
            creditUtilizationInsuranceEntryNwMobileInput.branchUnitNum = this.branchPicker.getDecimalValue();
        }
        // The offer fields are sent only while the offer is shown and its approval box is ticked;
        // otherwise kmhOfferAccepted keeps its default.
        if (this.entryOutput.kmhOfferVisible && this.kmhOfferCheckBox.checkBox.isChecked()) {
            creditUtilizationInsuranceEntryNwMobileInput.kmhOfferAccepted = true;
            // The e-mail goes in only when the "E" option is ticked and the selected item has a
            // non-empty displayValue.
            if (this.emailSelected && this.emailSelector.getDataObject() != null && ((ComboOutputData)this.emailSelector.getDataObject()).displayValue != null && !((ComboOutputData)this.emailSelector.getDataObject()).displayValue.isEmpty()) {
                creditUtilizationInsuranceEntryNwMobileInput.mail = ((ComboOutputData)this.emailSelector.getDataObject()).displayValue;
            }
            if (this.addressSelectionEnabled && this.selectedAddress != null) {
                creditUtilizationInsuranceEntryNwMobileInput.address = this.selectedAddress.itemValue;
            }
            // limitUsageApproved follows the checkbox only when that checkbox was shown; otherwise
            // the field is not touched.
            if (this.entryOutput.kmhOfferShowLimitUsageApprovalCheckbox) {
                creditUtilizationInsuranceEntryNwMobileInput.limitUsageApproved = this.limitUsageCheckBox.checkBox.isChecked();
            }
        }
        // Sends the request with the confirm binding and default error handling; only the success
        // callback is handled here.
        new ServiceLauncher(new WeakReference<>(this)).launch(creditUtilizationInsuranceEntryNwMobileInput, new CreditUtilizationConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {

            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CreditUtilizationConfirmNwMobileOutput creditUtilizationConfirmNwMobileOutput = (CreditUtilizationConfirmNwMobileOutput)baseOutputBean;
                // When the response asks for account closing, the flow goes through the preconfirm
                // page. Otherwise the output goes to the RowTypeConstants.creditUtilizationNw
                // page.
                if (creditUtilizationConfirmNwMobileOutput.showAccountClose) {
                    new AccountDetailNavigator(new WeakReference<>(ECommerceCreditUtilizationEntryActivity.this)).launchTransactionEntry("cs//appl/ecommerce/creditutilization/preconfirm", (BaseOutputBean)creditUtilizationConfirmNwMobileOutput);
                    return;
                }
                new AccountDetailNavigator(new WeakReference<>(ECommerceCreditUtilizationEntryActivity.this)).openTransactionConfirm(RowTypeConstants.creditUtilizationNw, creditUtilizationConfirmNwMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Returns true when the selected address is too incomplete to send: a missing country code
     * fails at once.
     */
    private boolean needsAddressUpdate() {
        if (this.selectedAddress.countryCode != null && !this.selectedAddress.countryCode.equals("")) {
            // For country code "90" the city is checked by its numeric code and the district by
            // name; for other countries both city and district are checked by name.
            if (this.selectedAddress.countryCode.equals("90")) {
                if (this.selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) {
                    return true;
                }
            } else if (this.selectedAddress.cityName == null || this.selectedAddress.cityName.equals("") || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) {
                return true;
            }
            // Even with city and district present, the address line, zip code and property type
            // must all be non-empty; for example a "90" address with city code 34, a district and
            // an address line but an empty zip code still returns true.
            if (this.selectedAddress.address != null && !this.selectedAddress.address.equals("") && this.selectedAddress.zipCode != null && !this.selectedAddress.zipCode.equals("") && this.selectedAddress.propertyType != null && !this.selectedAddress.propertyType.equals("")) {
                return false;
            }
        }
        return true;
    }

    private void fillDiscountedList() {
        // Clearing the container first keeps repeated calls from enableKmhOffer from stacking
        // duplicate rows.
        this.discountedList.container.removeAllViews();
        this.discountedList.setVisibility(View.VISIBLE);
        // A null list leaves the view visible but empty; each entry becomes a name and value row.
        if (this.entryOutput.discountedPrefilledList != null) {
            ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
            Iterator<OutputMobileData> iterator = this.entryOutput.discountedPrefilledList.iterator();
            while (iterator.hasNext()) {
                OutputMobileData outputMobileData = iterator.next();
                arrayList.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.discountedList.addItems(arrayList);
        }
    }

    private void fillPrefilledList() {
        // Cleared before refilling for the same reason as the discounted list, since
        // disableKmhOffer calls this again.
        this.prefilledList.container.removeAllViews();
        this.prefilledList.setVisibility(View.VISIBLE);
        if (this.entryOutput.prefilledList != null) {
            ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
            Iterator<OutputMobileData> iterator = this.entryOutput.prefilledList.iterator();
            while (iterator.hasNext()) {
                OutputMobileData outputMobileData = iterator.next();
                arrayList.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.prefilledList.addItems(arrayList);
        }
    }

    /**
     * Parses a dd/MM/yyyy string with the default locale and returns a Calendar set to that day.
     */
    private static Calendar parseDate(String string) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            Date date2 = simpleDateFormat.parse(string);
            date = date2;
        }
        catch (ParseException parseException) {
            // A parse failure is only printed; execution continues with the date still null.
            parseException.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private void showPaymentPlanText(String string) {
        String string2 = string;
        // When the date is fixed by the server, the prefilled-date text replaces whatever text the
        // caller passed.
        if (this.entryOutput.prefilledDate) {
            string2 = this.getResources().getString(R.string.credit_utilization_prefilled_date_prefilled_text_Nw);
        }
        // Builds the spannable text with this activity passed in as the handler for its tagged
        // parts.
        SpannableString spannableString = ActionBasedMessageRoomDao.read(this, string2, this);
        this.paymentPlanTextView.setText(spannableString);
        // LinkMovementMethod lets clickable spans in a TextView receive taps; without it the
        // embedded link would not react.
        this.paymentPlanTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets a fixed highlight colour for the tapped link.
        this.paymentPlanTextView.setHighlightColor(-65536);
        this.paymentPlanTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void RemoteActionCompatParcelizer(TaggedTextClick event) {
        String string2 = event.write;
        boolean bl = string2 == null || string2.trim().equals("");
        // The "<clickhere>" link in the payment plan text opens the payment plan document
        if (!bl && "<clickhere>".equalsIgnoreCase(event.write)) {
            CreditUtilizationPaymentPlanNwMobileInput paymentPlanInput = new CreditUtilizationPaymentPlanNwMobileInput();
            // The payment plan uses the picker's current date, trimmed, so the document follows
            // what the user chose rather than the server default.
            paymentPlanInput.firstInstallmentDate = this.firstInstallmentDatePicker.getValue().trim();
            paymentPlanInput.withDiscountedIntRate = false;
            // The discounted rate is requested only when the offer is shown, the discount popup is
            // on and the offer is accepted; any other combination keeps it false.
            if (this.entryOutput.kmhOfferVisible && this.entryOutput.showDiscountPopup && this.kmhOfferCheckBox.checkBox.isChecked()) {
                paymentPlanInput.withDiscountedIntRate = true;
            }
            PdfDocumentOpener.getInstance().requestPdf(this, paymentPlanInput, "ECOMMERCE_CREDIT_UTILIZATION_PAYMENT_PLAN_PDF");
        }
    }

    private void fillKmhOfferList() {
        // Unlike the other two list fillers this one does not clear its container; it is called
        // only once, from createContentView.
        this.kmhOfferList.setVisibility(View.VISIBLE);
        if (this.entryOutput.kmhOfferPrefilledList != null) {
            ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
            Iterator<OutputMobileData> iterator = this.entryOutput.kmhOfferPrefilledList.iterator();
            while (iterator.hasNext()) {
                OutputMobileData outputMobileData = iterator.next();
                arrayList.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.kmhOfferList.addItems(arrayList);
        }
    }

    /**
     * Rebuilds the delivery type options from the output each time, clearing the option layout
     * first because enableKmhOffer calls this again after the offer is re-accepted.
     */
    private void fillStatementSendingTypes() {
        this.statementSendingTypeSelector.setVisibility(View.VISIBLE);
        ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
        ((LinearLayout) this.statementSendingTypeSelector.findViewById(R.id.radioGroupLayout)).removeAllViews();
        for (ComboOutputData comboOutputData : this.entryOutput.kmhOfferStatementSendingTypeList) {
            ComboItem comboItem = new ComboItem();
            comboItem.displayName = comboOutputData.displayName;
            comboItem.displayValue = comboOutputData.displayValue;
            arrayList.add(comboItem);
        }
        this.statementSendingTypeSelector.setDataObject(arrayList);
        // Marked required, so validate on the selector reports an error while no type is ticked.
        this.statementSendingTypeSelector.required = true;
        this.statementSendingTypeSelector.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, checked);
                // The selector's own handler runs first so its internal checked state is updated
                // before the item lookup and validation below.
                ECommerceCreditUtilizationEntryActivity.this.statementSendingTypeSelector.onCheckedChanged(compoundButton, checked);
                ComboItem comboItem = ECommerceCreditUtilizationEntryActivity.this.statementSendingTypeSelector.getItemForButton(compoundButton);
                // "E" sends the statement by e-mail, "P" by post
                if (comboItem.displayValue.equals("E")) {
                    // Ticking "E" builds the e-mail selector and shows any item the server marked
                    // as selected; unticking only hides it, and emailSelected then keeps the
                    // e-mail out of the request.
                    ECommerceCreditUtilizationEntryActivity.this.emailSelected = checked;
                    if (ECommerceCreditUtilizationEntryActivity.this.emailSelected) {
                        ECommerceCreditUtilizationEntryActivity.this.setupEmailSelector();
                        ECommerceCreditUtilizationEntryActivity.selectPreselectedItem(ECommerceCreditUtilizationEntryActivity.this.emailSelector);
                    } else {
                        ECommerceCreditUtilizationEntryActivity.this.emailSelector.setVisibility(View.GONE);
                    }
                } else if (comboItem.displayValue.equals("P")) {
                    // Ticking "P" builds the address selector; unticking hides it and clears
                    // selectedAddress so no stale address is sent.
                    ECommerceCreditUtilizationEntryActivity.setAddressSelectionEnabled(ECommerceCreditUtilizationEntryActivity.this, checked);
                    if (ECommerceCreditUtilizationEntryActivity.this.addressSelectionEnabled) {
                        ECommerceCreditUtilizationEntryActivity.this.setupAddressSelector();
                    } else {
                        ECommerceCreditUtilizationEntryActivity.getAddressSelector(ECommerceCreditUtilizationEntryActivity.this).setVisibility(View.GONE);
                        ECommerceCreditUtilizationEntryActivity.setSelectedAddress(ECommerceCreditUtilizationEntryActivity.this, null);
                    }
                }
                // Revalidates after every change so the required error appears or clears
                // immediately.
                ECommerceCreditUtilizationEntryActivity.this.statementSendingTypeSelector.validate();
            }
        });
    }

    private void showLimitUsageCheckBox() {
        this.limitUsageCheckBox.setVisibility(View.VISIBLE);
        this.limitUsageCheckBox.setText(this.entryOutput.kmhOfferLimitUsageApprovalCheckboxText);
        this.limitUsageCheckBox.setInfoText(this.getResources().getString(R.string.credit_utilization_limit_usage_preference_Nw));
        // The initial tick state comes from kmhOfferLimitUsageApproved in the output.
        this.limitUsageCheckBox.setChecked(this.entryOutput.kmhOfferLimitUsageApproved);
    }

    /**
     * The mail list is captured when the selector is built, so after the list changes the method
     * must be called again, as the request code 95 branch does.
     */
    private void setupEmailSelector() {
        final List<ComboOutputData> list = this.entryOutput.kmhOfferMailList;
        this.emailSelector.setVisibility(View.VISIBLE);
        this.emailSelector.setDataSource(list);
        // A new picker dialog is created on each call, replacing the previous one and its
        // listener.
        this.emailPicker = new ComboPickerDialog(this, list);
        this.emailPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener(){

            @Override
            public final void onItemSelected(int position, Object item) {
                ECommerceCreditUtilizationEntryActivity.this.clearContentFocus();
                ComboOutputData selectedData = (ComboOutputData)item;
                for (ComboOutputData comboOutputData : (List<ComboOutputData>)ECommerceCreditUtilizationEntryActivity.this.emailSelector.getDataSource()) {
                    // Marks as selected every data source item whose displayValue equals the
                    // chosen one and unmarks the rest; the chosen item then becomes the selector's
                    // value.
                    comboOutputData.setSelected(comboOutputData.displayValue.equals(selectedData.displayValue));
                }
                ECommerceCreditUtilizationEntryActivity.this.emailSelector.setValueText(selectedData.displayName);
                ECommerceCreditUtilizationEntryActivity.this.emailSelector.setDataObject(selectedData);
            }
        });
        this.emailSelector.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ECommerceCreditUtilizationEntryActivity.this.clearContentFocus();
                // With at least one address the picker opens, but not while the activity is
                // STOPPED; the return also skips the no-address branches.
                if (list != null && list.size() != 0) {
                    if (ECommerceCreditUtilizationEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        ECommerceCreditUtilizationEntryActivity.this.rootLayout.clearFocus();
                        ECommerceCreditUtilizationEntryActivity.this.emailPicker.show();
                    }
                    return;
                }
                // Without any e-mail address, individual customers are offered to define one
                if (!SessionManager.getInstance().currentUserInfo.corporate) {
                    ECommerceCreditUtilizationEntryActivity.showDefineEmailDialog(ECommerceCreditUtilizationEntryActivity.this);
                    return;
                }
                // Corporate customers with no e-mail address only get an error popup that is
                // dismissed on close.
                String message = ECommerceCreditUtilizationEntryActivity.this.getResources().getString(R.string.err_no_email_address);
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setExceptionInfo(message);
                ECommerceCreditUtilizationEntryActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }

        });
    }

    private void setupAddressSelector() {
        this.addressSelector.setVisibility(View.VISIBLE);
        // The data source is always updated, even to an empty or null list, before deciding how
        // the selector behaves.
        this.addressSelector.setDataSource(this.entryOutput.kmhOfferAddressList);
        if (this.entryOutput.kmhOfferAddressList != null && this.entryOutput.kmhOfferAddressList.size() > 0) {
            // Scans every address and keeps the last one flagged as selected; if none is flagged,
            // selectedAddress keeps its previous value.
            for (int i = 0; i < this.entryOutput.kmhOfferAddressList.size(); ++i) {
                CustomerAddressMobileOutput customerAddressMobileOutput = this.entryOutput.kmhOfferAddressList.get(i);
                if (!customerAddressMobileOutput.selected) continue;
                this.selectedAddress = customerAddressMobileOutput;
            }
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.kmhOfferAddressList, "");
            // With a non-empty list the selector is wired through ActivityHelper.setupSelector
            // with the customer address selection type and this page's route.
            ActivityHelper.setupSelector(this, this.addressSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listContainerModel, "cs//applications/creditutilizationentrynw/addressSelection");
            return;
        }
        // With an empty or null list a tap instead offers a way to add an address: corporate
        // customers get a plain notice, others a prompt to define one.
        this.addressSelector.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ECommerceCreditUtilizationEntryActivity.this.clearContentFocus();
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    ECommerceCreditUtilizationEntryActivity.showNoAddressDialog(ECommerceCreditUtilizationEntryActivity.this);
                    return;
                }
                ECommerceCreditUtilizationEntryActivity.showDefineAddressDialog(ECommerceCreditUtilizationEntryActivity.this);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results are handled; any other result code leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                // Request code 13 reads the picked address, its index (0 when none is stored) and
                // the list container from SessionStore.
                CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                Object selectedIndexObject = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                int selectedIndex = selectedIndexObject != null ? ((Integer)selectedIndexObject).intValue() : 0;
                Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                if (dataSource != null) {
                    this.addressSelector.setDataSource(dataSource);
                }
                if (customerAddressMobileOutput != null) {
                    this.addressSelector.setDataObject(customerAddressMobileOutput);
                    this.addressSelector.setSelectedIndex(selectedIndex);
                    // The display text joins the type text and the address line with a space, so
                    // "Home" and "Main St 5" show as "Home Main St 5".
                    this.addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
                    this.selectedAddress = customerAddressMobileOutput;
                }
            } else if (requestCode == 95) {
                // Request code 95 swaps in the mail list from the stored new e-mail output and
                // rebuilds the selector so its click handler sees the new list.
                this.entryOutput.kmhOfferMailList = ((InstantNewEmailAddressMobileOutput)SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")).mailList;
                this.setupEmailSelector();
                ECommerceCreditUtilizationEntryActivity.selectPreselectedItem(this.emailSelector);
            } else if (requestCode == 96) {
                // Request code 96 swaps in the address list from the stored new address output;
                // setupAddressSelector then picks the flagged entry from it.
                this.entryOutput.kmhOfferAddressList = ((InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
                this.setupAddressSelector();
            } else if (requestCode == 97) {
                // Request code 97 refreshes the address list from the stored update output and
                // resubmits with false, so the address completeness check is skipped on this
                // second pass.
                this.entryOutput.kmhOfferAddressList = ((InstantAddressUpdateMobileOutput)SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG")).addressList;
                this.setupAddressSelector();
                this.sendConfirmation(false);
            }
        }
    }

    @Override
    public final void handleResult(Intent intent, Object dataSource) {
        Bundle extras = intent.getExtras();
        String branchText = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String branchValue = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        this.branchPicker.setDataSource(dataSource);
        this.branchPicker.branchCode = branchValue;
        this.branchPicker.setText(branchText);
        // Validating right after setting the text clears any earlier required error on the picker.
        this.branchPicker.validate();
        this.rootLayout.clearFocus();
        this.getWindow().setSoftInputMode(19);
    }

    /**
     * Shows the server's preselected item on a selector; with several flagged items the last one
     * wins, and a null data source leaves the selector unchanged.
     */
    private static void selectPreselectedItem(SelectorView selectorView) {
        ArrayList<ComboOutputData> items = (ArrayList<ComboOutputData>)selectorView.getDataSource();
        if (items == null) {
            return;
        }
        // n tracks the position of each item so the selector's index matches the flagged entry.
        int n = 0;
        Iterator<ComboOutputData> iterator = items.iterator();
        while (iterator.hasNext()) {
            ComboOutputData comboOutputData = iterator.next();
            if (comboOutputData.selectedItem) {
                selectorView.setDataObject(comboOutputData);
                selectorView.setSelectedIndex(n);
                selectorView.setValueText(comboOutputData.displayName);
            }
            ++n;
        }
    }

    /**
     * Back is swallowed. The exit button calls the leave flow after isClickAllowed().
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean bl) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, bl);
        if (compoundButton.hashCode() == this.kmhOfferCheckBox.checkBox.hashCode()) {
            if (this.entryOutput.showDiscountPopup) {
                // The change is reverted until the user confirms it in the dialog
                if (!bl) {
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(true);
                    compoundButton.setOnCheckedChangeListener(this);
                    final GTDialog refuseDialog = GTDialog.newInstanceWithButtons(this.getResources().getString(R.string.warning), this.entryOutput.kmhOfferRefusePopupText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(R.string.ok), this.getResources().getString(R.string.cancel));
                    if (refuseDialog.getArguments() != null) {
                        refuseDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    refuseDialog.buttonListener = new GTDialog.ButtonListener(){

                        @Override
                        public final void onButtonClick(int result) {
                            // When the dialog returns -1, the untick is applied with the listener
                            // detached and the offer section is hidden; any other result only
                            // dismisses the dialog, leaving the box ticked.
                            if (result == -1) {
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(false);
                                compoundButton.setOnCheckedChangeListener(ECommerceCreditUtilizationEntryActivity.this);
                                ECommerceCreditUtilizationEntryActivity.this.disableKmhOffer();
                                return;
                            }
                            refuseDialog.dismiss();
                        }

                    };
                    refuseDialog.show(this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                } else {
                    // Ticking is reverted the same way, so the box stays unticked until the dialog
                    // confirms.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(false);
                    compoundButton.setOnCheckedChangeListener(this);
                    final GTDialog acceptDialog = GTDialog.newInstanceWithButtons(this.getResources().getString(R.string.warning), this.entryOutput.kmhOfferOkPopupText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(R.string.ok), this.getResources().getString(R.string.cancel));
                    if (acceptDialog.getArguments() != null) {
                        acceptDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    acceptDialog.buttonListener = new GTDialog.ButtonListener(){

                        @Override
                        public final void onButtonClick(int result) {
                            // On -1 the tick is applied silently and the offer section is rebuilt;
                            // otherwise the box stays unticked.
                            if (result == -1) {
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(true);
                                compoundButton.setOnCheckedChangeListener(ECommerceCreditUtilizationEntryActivity.this);
                                ECommerceCreditUtilizationEntryActivity.this.enableKmhOffer();
                                return;
                            }
                            acceptDialog.dismiss();
                        }

                    };
                    acceptDialog.show(this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                }
            } else if (!bl) {
                this.disableKmhOffer();
            } else {
                this.enableKmhOffer();
            }
        }
    }

    /**
     * Rebuilds the offer section: with the discount popup the plain list is hidden and the
     * discounted list filled again.
     */
    private void enableKmhOffer() {
        if (this.entryOutput.showDiscountPopup) {
            this.prefilledList.setVisibility(View.GONE);
            this.fillDiscountedList();
        }
        this.kmhAccountChoicesHeader.setValueText(this.entryOutput.kmhAccountChoicesHeaderPrefilledText);
        this.kmhAccountChoicesHeader.setVisibility(View.VISIBLE);
        // Rebuilding the delivery types resets their ticks, so the e-mail and address selectors
        // stay hidden until the user ticks a type again.
        this.fillStatementSendingTypes();
        if (this.entryOutput.kmhOfferShowLimitUsageApprovalCheckbox) {
            this.showLimitUsageCheckBox();
            this.kmhAccountLimit.setValueText(this.entryOutput.kmhAccountLimitPrefilledText);
            this.kmhAccountLimit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the whole offer section and resets emailSelected and addressSelectionEnabled, so
     * sendConfirmation sends neither e-mail nor address and skips the address check.
     */
    private void disableKmhOffer() {
        if (this.entryOutput.showDiscountPopup) {
            this.fillPrefilledList();
            this.discountedList.setVisibility(View.GONE);
        }
        this.kmhAccountChoicesHeader.setVisibility(View.GONE);
        this.statementSendingTypeSelector.setVisibility(View.GONE);
        this.emailSelected = false;
        this.emailSelector.setVisibility(View.GONE);
        this.addressSelectionEnabled = false;
        this.addressSelector.setVisibility(View.GONE);
        // The limit usage box is unticked as well as hidden.
        this.limitUsageCheckBox.setChecked(false);
        this.limitUsageCheckBox.setVisibility(View.GONE);
        this.kmhAccountLimit.setVisibility(View.GONE);
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object object, int n, Object object2, List<Integer> list) {
        if (this.isPrefilling) {
            return;
        }
        if (object != null) {
            this.validateAccount(object, accountSelectorView);
        }
    }

    /**
     * Returns false for anything that is not a TransAccountMobileOutput, such as a null selection;
     * any such account passes unless purpose validation is on.
     */
    private boolean validateAccount(Object object, AccountSelectorView accountSelectorView) {
        if (object instanceof TransAccountMobileOutput) {
            if (this.entryOutput.validateCreditAndAccountPurpose) {
                // With purpose validation on, the account's openPurposeType must equal the
                // credit's usage purpose; for example purpose "A" against account purpose "B"
                // shows the error and returns false.
                if (!((TransAccountMobileOutput)object).openPurposeType.equals(this.entryOutput.creditUsagePurpose)) {
                    accountSelectorView.showError(this.getResources().getString(R.string.credit_utilization_credit_and_account_purpose_err_Nw));
                    return false;
                }
                // The error is only cleared on the purpose validation path; when the flag is off
                // no error is set or cleared here.
                accountSelectorView.hideError();
            }
            return true;
        }
        return false;
    }

    /**
     * Offers an individual customer without an e-mail address the chance to add one; -1 opens the
     * new e-mail page and any other result dismisses the dialog.
     */
    static void showDefineEmailDialog(final ECommerceCreditUtilizationEntryActivity activity) {
        final GTDialog gTDialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (gTDialog.getArguments() != null) {
            gTDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        gTDialog.buttonListener = new GTDialog.ButtonListener(){

            @Override
            public final void onButtonClick(int result) {
                if (result == -1) {
                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                    return;
                }
                gTDialog.dismiss();
            }
        };
        if (activity != null) {
            gTDialog.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }

    /**
     * Single-button notice for corporate customers without an address; its only action is to
     * dismiss.
     */
    static void showNoAddressDialog(ECommerceCreditUtilizationEntryActivity activity) {
        String string = activity.getResources().getString(R.string.warning);
        String string2 = activity.getResources().getString(R.string.corporate_err_no_address);
        GTDialog.GTDialogContentType gTDialogContentType = GTDialog.GTDialogContentType.TYPE_OK;
        final GTDialog gTDialog = GTDialog.newInstance(string, string2, gTDialogContentType, GTDialog.GTDialogType.DEFAULT);
        if (gTDialog.getArguments() != null) {
            gTDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        gTDialog.buttonListener = new GTDialog.ButtonListener(){

            @Override
            public final void onButtonClick(int result) {
                gTDialog.dismiss();
            }
        };
        if (activity != null) {
            gTDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    /**
     * Offers an individual customer without an address the chance to add one; any result other
     * than -1 dismisses the dialog.
     */
    static void showDefineAddressDialog(final ECommerceCreditUtilizationEntryActivity activity) {
        String string = activity.getResources().getString(R.string.warning);
        String string2 = activity.getResources().getString(R.string.err_no_address_define_address_hgs);
        GTDialog.GTDialogContentType gTDialogContentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL;
        final GTDialog gTDialog = GTDialog.newInstanceWithButtons(string, string2, gTDialogContentType, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (gTDialog.getArguments() != null) {
            gTDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        gTDialog.buttonListener = new GTDialog.ButtonListener(){

            @Override
            public final void onButtonClick(int result) {
                if (result == -1) {
                    // Loads the address entry data, then opens the new address page
                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {

                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            // The loaded address entry output is handed to the new address page
                            // through its initialization parameters.
                            AddressEntryOutput addressEntryOutput = (AddressEntryOutput)baseOutputBean;
                            InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
                            parameters.entryOutput = addressEntryOutput;
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/address/new", parameters, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                gTDialog.dismiss();
            }
        };
        if (activity != null) {
            gTDialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }

    @Override
    public final boolean requiresSession() {
        // The page needs a logged-in session.
        return true;
    }

}
