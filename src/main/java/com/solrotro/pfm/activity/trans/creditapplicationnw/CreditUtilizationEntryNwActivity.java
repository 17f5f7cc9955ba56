/*
 * Drives a credit utilization entry form whose content comes entirely from a server output bean
 * held in `output`, so that field must be set, through applySavedData, before createContentView or
 * getContentConfig read it. createContentView fills the date picker, the account and branch
 * selectors and the optional KMH offer section. onSubmit validates the account selectors and then
 * hands off to submitEntry. That method chains the entry, preconfirm and confirm service calls,
 * each started only from the previous call's success callback, or first routes an incomplete
 * postal address to an address update page. The offer checkbox, the statement sending type
 * checkboxes and the results that come back in onActivityResult and handleResult share the
 * emailChecked, addressChecked and selectedAddress state that submitEntry reads when it builds its
 * request.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationInsuranceEntryNwMobilePageOutput;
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
import com.solrotro.android.widget.PageOpenerView;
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
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationPaymentPlanNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationPreconfirmNwMobileInput;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInsuranceEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationPreconfirmNwMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.ActivityResultHandler;
import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.CreditUtilizationConfirmNwBinding;
import app.core.CreditUtilizationInsuranceEntryNwBinding;
import app.core.CreditUtilizationPreconfirmMapping;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Activity for the entry step. It implements EventListener so onEvent can validate account
 * selector changes, ActivityResultHandler so handleResult can receive the branch picker's result,
 * and OnCheckedChangeListener so onCheckedChanged can react to the KMH offer approval checkbox.
 * Only that checkbox is registered with this listener; the statement sending types use their own
 * anonymous listener.
 */
public class CreditUtilizationEntryNwActivity extends BaseTransactionActivity implements EventListener, ActivityResultHandler, OnCheckedChangeListener {
    /**
     * Created in createContentView and returned as the content view. Focus is cleared on it before
     * the e-mail picker dialog opens and after a branch is chosen.
     */
    LinearLayout rootLayout;
    private AccountSelectorView account1Selector;
    private AccountSelectorView account2Selector;
    private BranchPickerView branchPicker;
    private DatePickerView firstInstallmentDatePicker;
    private PageOpenerView paymentPlanOpener;
    private PrefilledLabelListView prefilledList;
    private PrefilledLabelListView discountedList;
    private PrefilledSimpleViewWithHeader branchPrefilledView;
    private PrefilledSimpleView prefilledDateView;
    private PrefilledSimpleView prefilledTextView;
    private PrefilledSimpleView notPrefilledDateView;
    private PrefilledSimpleView kmhAccountChoicesHeaderView;
    private PrefilledSimpleView accountLimitView;
    private PrefilledSimpleView kmhOfferPrefilledView;
    private CheckBoxErrorView kmhOfferApprovalCheckbox;
    private PrefilledLabelListView kmhOfferListView;
    private CheckboxMultipleSelectionView statementSendingTypeSelector;
    private SelectorView emailSelector;
    private SelectorView addressSelector;
    private CheckBoxErrorView limitUsageCheckbox;
    /**
     * Rebuilt on every setupEmailSelector call, so it always lists the mail list that was current
     * at the last setup.
     */
    private ComboPickerDialog emailListDialog;
    /**
     * Postal address for the statement. It is taken from the address flagged as selected in the
     * list, or from the picker result in onActivityResult, and it is cleared when the post option
     * is unticked. While it is null, submitEntry neither checks nor sends an address.
     */
    private CustomerAddressMobileOutput selectedAddress;
    /**
     * Server output that decides which views are shown and what they contain. onActivityResult
     * overwrites its mail and address lists with refreshed ones, so later setup calls see the new
     * data.
     */
    private CreditUtilizationEntryNwMobileOutput output;
    /**
     * emailChecked and addressChecked mirror the "E" and "P" statement checkboxes. resetKmhOffer
     * sets both to false. addressChecked also becomes submitEntry's checkAddress flag, so the
     * address completeness check runs only when the post option is ticked.
     */
    private boolean emailChecked;
    private boolean addressChecked;
    /**
     * Set only around the account selector setup in createContentView, so onEvent skips validation
     * for the values those selectors report while they are being filled.
     */
    private boolean initializing;

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // A hidden selector counts as valid; a visible one must hold a valid account
        boolean account1Selected;
        if (this.account1Selector.getVisibility() == View.VISIBLE) {
            if (this.account1Selector.getVisibility() != View.VISIBLE || !validateAccount(this.account1Selector.getDataObject(), this.account1Selector)) {
                account1Selected = false;
            } else {
                account1Selected = true;
            }
        } else {
            account1Selected = true;
        }
        boolean account2Selected;
        if (this.account2Selector.getVisibility() == View.VISIBLE) {
            if (this.account2Selector.getVisibility() != View.VISIBLE || !validateAccount(this.account2Selector.getDataObject(), this.account2Selector)) {
                account2Selected = false;
            } else {
                account2Selected = true;
            }
        } else {
            account2Selected = true;
        }
        // Both flags must hold or nothing is sent. For example, if selector 1 is hidden and
        // selector 2 shows an account whose purpose does not match, account2Selected is false and
        // no request goes out. validateAccount has then shown the error on selector 2.
        if (account1Selected && account2Selected) {
            // Passing addressChecked means an incomplete address only blocks the submit when the
            // statement is to be sent by post.
            submitEntry(this.addressChecked);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean fromBaseOutputBean, BaseOutputBean saveOutputInstanceState) {
        // The saved instance state bean, not fromBaseOutputBean, becomes the form's output. The
        // cast fails with a ClassCastException if the saved bean is of another type.
        this.output = (CreditUtilizationEntryNwMobileOutput) saveOutputInstanceState;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCreditUtilizationNw;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Whether the empty state applies is decided only by hasNoAvailableSalaryAccount. The
        // resource ids and the flag are passed as they stand.
        return new EmptyStateModel(this.output.hasNoAvailableSalaryAccount, 2131101644, 2130838232, false);
    }

    @Override
    public final String getCustomTitle() {
        // The title resource is chosen by the current session user's kmhSmeCustomer flag.
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
            return getResources().getString(2131103544);
        }
        return getResources().getString(2131103543);
    }

    @Override
    public final View createContentView() {
        // A fresh root is made on each call. Because View.inflate receives a non-null root, it
        // attaches the layout and returns that root, so `content` is rootLayout and every
        // findViewById below searches the inflated layout.
        this.rootLayout = new LinearLayout(this);
        View content = View.inflate(this, R.layout.activity_content_credit_utilization_entry_nw, this.rootLayout);
        this.discountedList = (PrefilledLabelListView) content.findViewById(R.id.credit_utilization_discounted_prefilled_label_list_view);
        this.prefilledList = (PrefilledLabelListView) content.findViewById(R.id.credit_utilization_prefilled_label_list_view);
        this.firstInstallmentDatePicker = (DatePickerView) content.findViewById(R.id.credit_utilization_date_picker);
        this.prefilledDateView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_prefilled_date_prefilled_simple_control);
        this.notPrefilledDateView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_not_prefilled_date_prefilled_simple_control);
        this.paymentPlanOpener = (PageOpenerView) content.findViewById(R.id.credit_utilization_payment_plan_page_opener_view);
        this.account1Selector = (AccountSelectorView) content.findViewById(R.id.credit_utilization_accountselector_1);
        this.account2Selector = (AccountSelectorView) content.findViewById(R.id.credit_utilization_accountselector_2);
        this.branchPicker = (BranchPickerView) content.findViewById(R.id.credit_utilization_branch_picker);
        this.prefilledTextView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_prefilled_text_prefilled_simple_control);
        this.branchPrefilledView = (PrefilledSimpleViewWithHeader) content.findViewById(R.id.credit_utilization_branch_prefilled_simple_control_with_header);
        this.kmhOfferPrefilledView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_kmh_offer_prefilled_simple_control);
        this.kmhOfferListView = (PrefilledLabelListView) content.findViewById(R.id.credit_utilization_kmh_offer_prefilled_label_list_view);
        this.kmhOfferApprovalCheckbox = (CheckBoxErrorView) content.findViewById(R.id.credit_utilization_kmh_offer_approval_checkbox);
        this.kmhAccountChoicesHeaderView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_kmh_account_choices_header_prefilled_simple_control);
        this.statementSendingTypeSelector = (CheckboxMultipleSelectionView) content.findViewById(R.id.credit_utilization_kmh_offer_statement_sending_type_selector);
        this.emailSelector = (SelectorView) content.findViewById(R.id.credit_utilization_kmh_offer_email_list_selector);
        this.addressSelector = (SelectorView) content.findViewById(R.id.credit_utilization_kmh_offer_address_selection);
        this.limitUsageCheckbox = (CheckBoxErrorView) content.findViewById(R.id.credit_utilization_kmh_offer_limit_usage_approval_checkbox);
        this.accountLimitView = (PrefilledSimpleView) content.findViewById(R.id.credit_utilization_kmh_account_limit_prefilled_simple_control);
        // Only one summary list is shown at first: the discounted list when showDiscountPopup is
        // set, otherwise the plain list. applyKmhOfferChecked and resetKmhOffer swap them later
        // when the offer checkbox changes.
        if (this.output.showDiscountPopup) {
            populateDiscountedList();
        } else {
            populatePrefilledList();
        }
        DatePickerView datePickerView = this.firstInstallmentDatePicker;
        // True for a null date, an empty string, or a string of blanks only, such as "  ", because
        // the trimmed value is compared as well.
        boolean valueEmpty = this.output.firstInstallmentDate == null || this.output.firstInstallmentDate.equalsIgnoreCase("") || this.output.firstInstallmentDate.trim().equalsIgnoreCase("");
        // Sets the language of the picker dialog from the stored "languagePref" preference, and
        // falls back to "tr" when nothing is stored.
        String currLang = PreferenceStore2.getString3(this, "languagePref");
        if (TextUtils.isEmpty(currLang)) {
            currLang = "tr";
        }
        // The dialog's starting date is the session calendar when the date is empty or exactly
        // "0". Otherwise the string is parsed with the dd/MM/yyyy pattern, so the server date must
        // already be in that form.
        datePickerView.initDialog(this, (valueEmpty || "0".equals(this.output.firstInstallmentDate)) ? SessionManager.getInstance().getCalendar() : parseDate(this.output.firstInstallmentDate), new Locale(currLang));
        this.firstInstallmentDatePicker.setDatePickerTitle(getResources().getString(2131101180));
        // The raw server string is shown as the picker text, even when it is empty or "0".
        this.firstInstallmentDatePicker.setText(this.output.firstInstallmentDate);
        this.firstInstallmentDatePicker.setCheckWorkingDay(false);
        // The selectable range comes straight from minDateLimit and maxDateLimit in the output.
        this.firstInstallmentDatePicker.setMinDate(this.output.minDateLimit);
        this.firstInstallmentDatePicker.setMaxDate(this.output.maxDateLimit);
        // Exactly one of the two date notes is shown. The same prefilledDate flag also locks the
        // picker further down, so a server-fixed date cannot be edited.
        if (this.output.prefilledDate) {
            this.prefilledDateView.setValueText(getResources().getString(2131101204));
            this.prefilledDateView.setVisibility(View.VISIBLE);
        } else {
            this.notPrefilledDateView.setValueText(getResources().getString(2131101199));
            this.notPrefilledDateView.setVisibility(View.VISIBLE);
        }
        // The payment plan request is built at click time, so it uses the date currently in the
        // picker, trimmed, rather than the date present at setup.
        this.paymentPlanOpener.setOnPageOpenerClicked(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                CreditUtilizationPaymentPlanNwMobileInput creditUtilizationPaymentPlanNwMobileInput = new CreditUtilizationPaymentPlanNwMobileInput();
                creditUtilizationPaymentPlanNwMobileInput.firstInstallmentDate = CreditUtilizationEntryNwActivity.this.firstInstallmentDatePicker.getValue().trim();
                creditUtilizationPaymentPlanNwMobileInput.withDiscountedIntRate = false;
                // The discounted rate is requested only when all three hold: the offer is visible,
                // the discount popup mode is on, and the approval box is checked at the moment of
                // the click.
                if (CreditUtilizationEntryNwActivity.this.output.kmhOfferVisible && CreditUtilizationEntryNwActivity.this.output.showDiscountPopup && CreditUtilizationEntryNwActivity.this.kmhOfferApprovalCheckbox.checkBox.isChecked()) {
                    creditUtilizationPaymentPlanNwMobileInput.withDiscountedIntRate = true;
                }
                PdfDocumentOpener.getInstance().requestPdf(CreditUtilizationEntryNwActivity.this, creditUtilizationPaymentPlanNwMobileInput, PdfTypeKeys.creditUtilizationPaymentPlanNwPdf);
            }
        });
        if (this.output.prefilledDate) {
            this.firstInstallmentDatePicker.setInputEnabled(false);
        }
        // Suppress selection validation while the selectors are being filled
        this.initializing = true;
        // Each selector stays hidden unless its flag is set. Hidden selectors count as valid in
        // onSubmit and are left out of the request in submitEntry.
        if (this.output.selector1Visible) {
            this.account1Selector.setAccountCardContainer(this.output.accountCardContainer1, RowTypeConstants.creditUtilizationNw);
            this.account1Selector.setLabelText(this.output.selector1Label);
            this.account1Selector.setVisibility(View.VISIBLE);
        }
        if (this.output.selector2Visible) {
            this.account2Selector.setAccountCardContainer(this.output.accountCardContainer2, RowTypeConstants.creditUtilizationNw);
            this.account2Selector.setLabelText(this.output.selector2Label);
            this.account2Selector.setVisibility(View.VISIBLE);
        }
        this.initializing = false;
        // When branchSelectorVisible is set, the picker button gets its listener. The chosen
        // branch comes back through handleResult, which writes the data source, code and text into
        // branchPicker.
        if (this.output.branchSelectorVisible) {
            BranchPickerView branchPickerView = this.branchPicker;
            branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPickerView));
            // toPlainString avoids exponent notation: a unit number held as the BigDecimal 1E+2 is
            // shown as "100", not "1E+2".
            if (!ActivityHelper.isEmpty(this.output.prefilledBranchUnitNum)) {
                this.branchPicker.setText(this.output.prefilledBranchUnitNum.toPlainString());
            }
            this.branchPicker.setVisibility(View.VISIBLE);
        }
        if (this.output.prefilledTextVisible) {
            this.prefilledTextView.setValueText(this.output.prefilledText);
            this.prefilledTextView.setVisibility(View.VISIBLE);
        }
        if (this.output.prefilledBranchVisible) {
            this.branchPrefilledView.setValueText(this.output.prefilledBranchText);
            this.branchPrefilledView.setHeaderText(getResources().getString(2131101167));
            this.branchPrefilledView.setVisibility(View.VISIBLE);
        }
        // The approval checkbox starts checked, and the listener is attached only after
        // setChecked(true), so this initial check does not run onCheckedChanged or open its
        // confirmation dialog.
        if (this.output.kmhOfferVisible) {
            this.kmhOfferPrefilledView.setValueText(this.output.kmhOfferPrefilledText);
            this.kmhOfferPrefilledView.setVisibility(View.VISIBLE);
            populateKmhOfferList();
            this.kmhOfferApprovalCheckbox.setVisibility(View.VISIBLE);
            this.kmhOfferApprovalCheckbox.setText(this.output.kmhOfferApprovalCheckboxText);
            this.kmhOfferApprovalCheckbox.setChecked(true);
            this.kmhOfferApprovalCheckbox.setOnCheckedChangeListener(this);
            this.kmhAccountChoicesHeaderView.setValueText(this.output.kmhAccountChoicesHeaderPrefilledText);
            this.kmhAccountChoicesHeaderView.setVisibility(View.VISIBLE);
            // This builds the sending type checkboxes. The e-mail and address selectors appear
            // only later, when the user ticks those boxes.
            setupStatementSendingTypes();
            if (this.output.kmhOfferShowLimitUsageApprovalCheckbox) {
                showLimitUsageApproval();
                this.accountLimitView.setValueText(this.output.kmhAccountLimitPrefilledText);
                this.accountLimitView.setVisibility(View.VISIBLE);
            }
        }
        // Pre-ticks the e-mail option by its value "E". This runs outside the kmhOfferVisible
        // block, so it depends only on kmhOfferCheckedEmail.
        if (this.output.kmhOfferCheckedEmail) {
            this.statementSendingTypeSelector.setChecked("E", true);
        }
        return this.rootLayout;
    }

    /**
     * Sends the entry form, or first routes an incomplete postal address to the address update
     * page. When selectedAddress is null the address check is skipped, because isAddressIncomplete
     * and the update branch both read it.
     */
    private void submitEntry(boolean checkAddress) {
        // The form is sent when any one of these holds: the check is off, no address is chosen, or
        // the chosen address is complete. For example, with checkAddress true and a selected
        // address whose zipCode is "", isAddressIncomplete returns true and control moves on to
        // the address update branch below.
        if (!checkAddress || this.selectedAddress == null || !isAddressIncomplete()) {
            CreditUtilizationInsuranceEntryNwMobileInput creditUtilizationInsuranceEntryNwMobileInput = new CreditUtilizationInsuranceEntryNwMobileInput();
            // The date is sent as the picker returns it, without the trim that the payment plan
            // request applies.
            creditUtilizationInsuranceEntryNwMobileInput.firstInstallmentDate = this.firstInstallmentDatePicker.getValue();
            if (this.account1Selector.getVisibility() == View.VISIBLE) {
                // The cast relies on onSubmit having checked, through validateAccount, that a
                // visible selector holds a TransAccountMobileOutput.
                creditUtilizationInsuranceEntryNwMobileInput.account1 = ((TransAccountMobileOutput) this.account1Selector.getDataObject()).itemValue;
            }
            if (this.account2Selector.getVisibility() == View.VISIBLE) {
                creditUtilizationInsuranceEntryNwMobileInput.account2 = ((TransAccountMobileOutput) this.account2Selector.getDataObject()).itemValue;
            }
            // The prefilled branch takes precedence: the picker value is used only when no
            // prefilled branch is shown and the picker is.
            if (this.output.prefilledBranchVisible) {
                creditUtilizationInsuranceEntryNwMobileInput.branchUnitNum = this.output.prefilledBranchUnitNum;
            } else if (this.output.branchSelectorVisible) {
                creditUtilizationInsuranceEntryNwMobileInput.branchUnitNum = this.branchPicker.getDecimalValue();
            }
            // Offer fields are set only when the offer section is visible and approved. Otherwise
            // kmhOfferAccepted keeps its default and no mail, address or limit value is sent.
            if (this.output.kmhOfferVisible && this.kmhOfferApprovalCheckbox.checkBox.isChecked()) {
                creditUtilizationInsuranceEntryNwMobileInput.kmhOfferAccepted = true;
                // Mail is sent only when the e-mail option is ticked and the chosen item has a
                // non-null, non-empty displayValue.
                if (!(!this.emailChecked || this.emailSelector.getDataObject() == null || ((ComboOutputData) this.emailSelector.getDataObject()).displayValue == null || ((ComboOutputData) this.emailSelector.getDataObject()).displayValue.isEmpty())) {
                    creditUtilizationInsuranceEntryNwMobileInput.mail = ((ComboOutputData) this.emailSelector.getDataObject()).displayValue;
                }
                // The address is identified to the service by its itemValue, and only when the
                // post option is ticked and an address is chosen.
                if (this.addressChecked && this.selectedAddress != null) {
                    creditUtilizationInsuranceEntryNwMobileInput.address = this.selectedAddress.itemValue;
                }
                // The limit usage approval is read from the checkbox only when that checkbox was
                // shown.
                if (this.output.kmhOfferShowLimitUsageApprovalCheckbox) {
                    creditUtilizationInsuranceEntryNwMobileInput.limitUsageApproved = this.limitUsageCheckbox.checkBox.isChecked();
                }
            }
            // Chain of steps. After the entry call succeeds, insurance-enabled flows go to the
            // insurance entry page. Otherwise a preconfirm call runs: if any of its five account
            // close flags is set, the preconfirm page opens; if not, the utilization call runs and
            // its output opens the transaction confirm. Each step starts only inside the previous
            // success callback, so the order is kept. No failure callback is passed, so failures
            // follow the chosen ErrorHandlingBehaviour.
            ServiceLauncher.SuccessCallback entryCallback = new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean fromBaseOutputBean) {
                    if (CreditUtilizationEntryNwActivity.this.output.insuranceEnabled) {
                        CreditUtilizationInsuranceEntryNwMobilePageOutput output = new CreditUtilizationInsuranceEntryNwMobilePageOutput();
                        output.insuranceEntryOutput = (CreditUtilizationInsuranceEntryNwMobileOutput) fromBaseOutputBean;
                        // The request code is looked up from the same page path, so the result of
                        // that page returns under the code that matches it.
                        new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).navigateToPage("cs//appl/creditutilizationnw/insuranceentry", output, null, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/insuranceentry"));
                        return;
                    }
                    // The preconfirm request is sent with no fields set here.
                    CreditUtilizationPreconfirmNwMobileInput creditUtilizationPreconfirmNwMobileInput = new CreditUtilizationPreconfirmNwMobileInput();
                    ServiceLauncher.SuccessCallback preconfirmCallback = new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean fromBaseOutputBean) {
                            CreditUtilizationPreconfirmNwMobileOutput preconfirmOutput = (CreditUtilizationPreconfirmNwMobileOutput) fromBaseOutputBean;
                            if (preconfirmOutput.showAccountCloseA11 || preconfirmOutput.showAccountCloseT11 || preconfirmOutput.showAccountCloseA12 || preconfirmOutput.showAccountCloseT12 || preconfirmOutput.showAccountCloseT13) {
                                new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).navigateToPage("cs//appl/creditutilizationnw/preconfirm", preconfirmOutput, null, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/preconfirm"));
                                return;
                            }
                            CreditUtilizationNwMobileInput creditUtilizationNwMobileInput = new CreditUtilizationNwMobileInput();
                            // Unlike the two earlier calls, this call uses the TransactionConfirm
                            // error handling behaviour.
                            new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).launch(creditUtilizationNwMobileInput, new CreditUtilizationConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean fromBaseOutputBean) {
                                    // The analytics screen name is set before the transaction
                                    // confirm page opens.
                                    AnalyticsTracker.lastTrackedScreen = CreditUtilizationEntryNwActivity.this.getResources().getString(2131103759);
                                    new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).openTransactionConfirm(RowTypeConstants.creditUtilizationNw, (CreditUtilizationConfirmNwMobileOutput) fromBaseOutputBean);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                        }
                    };
                    new ServiceLauncher(new WeakReference(CreditUtilizationEntryNwActivity.this)).launch(creditUtilizationPreconfirmNwMobileInput, new CreditUtilizationPreconfirmMapping(), preconfirmCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            };
            // This first call starts the whole chain. The launcher holds the activity only through
            // a WeakReference, so it does not keep the activity from being collected.
            new ServiceLauncher(new WeakReference(this)).launch(creditUtilizationInsuranceEntryNwMobileInput, new CreditUtilizationInsuranceEntryNwBinding(), entryCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        // Address update branch. The input and the page output carry the same itemValue. A result
        // with request code 97 later refreshes the address list and calls submitEntry(false), so
        // the form is resent without a second completeness check.
        InstantAddressUpdateEntryMobileInput instantAddressUpdateEntryMobileInput = new InstantAddressUpdateEntryMobileInput();
        instantAddressUpdateEntryMobileInput.address = this.selectedAddress.itemValue;
        InstantAddressUpdatePageOutput instantAddressUpdatePageOutput = new InstantAddressUpdatePageOutput();
        instantAddressUpdatePageOutput.addressBeforeUpdateItemValue = this.selectedAddress.itemValue;
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//instant/address/update", instantAddressUpdateEntryMobileInput, instantAddressUpdatePageOutput);
    }

    /**
     * Requires selectedAddress to be non-null; the only caller checks this first. The region rule
     * depends on the country code: domestic addresses need a city code and a district, other
     * countries need a city name and a district. A missing country code always counts as
     * incomplete.
     */
    private boolean isAddressIncomplete() {
        boolean addressIsInvalid;
        if (this.selectedAddress.countryCode == null || this.selectedAddress.countryCode.equals("")) {
            addressIsInvalid = true;
        } else {
            // "90" is the domestic country code, which needs a city code instead of a city name
            if (this.selectedAddress.countryCode.equals("90")) {
                // BigDecimal.equals compares scale as well as value, so a cityCodeNum of 0 counts
                // as missing, while 0.00 does not equal BigDecimal.ZERO and passes this test.
                addressIsInvalid = this.selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("");
            } else {
                addressIsInvalid = this.selectedAddress.cityName == null || this.selectedAddress.cityName.equals("") || this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("");
            }
        }
        // On top of the region rule, the street address, zip code and property type must each be
        // non-null and non-empty. For example, a foreign address with cityName and districtName
        // filled but an empty propertyType returns true.
        if (addressIsInvalid || this.selectedAddress.address == null || this.selectedAddress.address.equals("") || this.selectedAddress.zipCode == null || this.selectedAddress.zipCode.equals("") || this.selectedAddress.propertyType == null || this.selectedAddress.propertyType.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * The container is cleared before rows are added, because applyKmhOfferChecked can call this
     * again and the rows would otherwise double. A null list leaves the view visible but empty.
     */
    private void populateDiscountedList() {
        this.discountedList.container.removeAllViews();
        this.discountedList.setVisibility(View.VISIBLE);
        if (this.output.discountedPrefilledList != null) {
            ArrayList<ComboItem> columnItems = new ArrayList<>();
            for (OutputMobileData outputMobileData : this.output.discountedPrefilledList) {
                columnItems.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.discountedList.addItems(columnItems);
        }
    }

    /**
     * Clears the container before adding rows for the same reason as populateDiscountedList, since
     * resetKmhOffer calls this again after the first fill. A null list leaves the view visible but
     * empty.
     */
    private void populatePrefilledList() {
        this.prefilledList.container.removeAllViews();
        this.prefilledList.setVisibility(View.VISIBLE);
        if (this.output.prefilledList != null) {
            ArrayList<ComboItem> columnItems = new ArrayList<>();
            for (OutputMobileData outputMobileData : this.output.prefilledList) {
                columnItems.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.prefilledList.addItems(columnItems);
        }
    }

    /**
     * Parses with the dd/MM/yyyy pattern in the default locale. On a ParseException the stack
     * trace is printed and date stays null before it is passed to setTime.
     */
    private static Calendar parseDate(String str) {
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Called only from createContentView. Unlike the other list fillers, it adds rows without
     * clearing the container first.
     */
    private void populateKmhOfferList() {
        this.kmhOfferListView.setVisibility(View.VISIBLE);
        if (this.output.kmhOfferPrefilledList != null) {
            ArrayList<ComboItem> columnItems = new ArrayList<>();
            for (OutputMobileData outputMobileData : this.output.kmhOfferPrefilledList) {
                columnItems.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }
            this.kmhOfferListView.addItems(columnItems);
        }
    }

    /**
     * Builds the sending type checkboxes from kmhOfferStatementSendingTypeList. The old radio
     * group children are removed first, because applyKmhOfferChecked rebuilds the checkboxes each
     * time the offer is accepted again. Each server item is copied into a new ComboItem with the
     * same display name and value.
     */
    private void setupStatementSendingTypes() {
        this.statementSendingTypeSelector.setVisibility(View.VISIBLE);
        ArrayList<ComboItem> newList = new ArrayList<>();
        ((LinearLayout) this.statementSendingTypeSelector.findViewById(R.id.radioGroupLayout)).removeAllViews();
        for (ComboOutputData comboOutputData : this.output.kmhOfferStatementSendingTypeList) {
            ComboItem newItem = new ComboItem();
            newItem.displayName = comboOutputData.displayName;
            newItem.displayValue = comboOutputData.displayValue;
            newList.add(newItem);
        }
        this.statementSendingTypeSelector.setDataObject(newList);
        this.statementSendingTypeSelector.required = true;
        this.statementSendingTypeSelector.setOnCheckChangedListener(new OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {
                // The event is forwarded to the selector's own handler first, so its internal
                // checked state is up to date before the button is mapped back to its item and
                // validate runs at the end.
                CreditUtilizationEntryNwActivity.this.statementSendingTypeSelector.onCheckedChanged(compoundButton, newValue);
                ComboItem item = CreditUtilizationEntryNwActivity.this.statementSendingTypeSelector.getItemForButton(compoundButton);
                // "E": statement by e-mail, "P": statement by post
                if (item.displayValue.equals("E")) {
                    CreditUtilizationEntryNwActivity.this.emailChecked = newValue;
                    if (CreditUtilizationEntryNwActivity.this.emailChecked) {
                        CreditUtilizationEntryNwActivity.this.setupEmailSelector();
                        if (CreditUtilizationEntryNwActivity.this.output.kmhOfferMailList != null) {
                            // The preselect runs only when the mail list is non-null, because
                            // selectPreselectedItem iterates the selector's data source, and a
                            // for-each over null throws.
                            CreditUtilizationEntryNwActivity.selectPreselectedItem(CreditUtilizationEntryNwActivity.this.emailSelector);
                        }
                    } else {
                        CreditUtilizationEntryNwActivity.this.emailSelector.setVisibility(View.GONE);
                    }
                } else if (item.displayValue.equals("P")) {
                    CreditUtilizationEntryNwActivity.this.addressChecked = newValue;
                    if (CreditUtilizationEntryNwActivity.this.addressChecked) {
                        CreditUtilizationEntryNwActivity.this.setupAddressSelector();
                    } else {
                        CreditUtilizationEntryNwActivity.this.addressSelector.setVisibility(View.GONE);
                        // Clearing the address means submitEntry will neither check nor send one
                        // until the user picks an address again.
                        CreditUtilizationEntryNwActivity.this.selectedAddress = null;
                    }
                }
                // Re-validates after every toggle, because the selector was marked required during
                // setup.
                CreditUtilizationEntryNwActivity.this.statementSendingTypeSelector.validate();
            }
        });
    }

    /**
     * The initial tick comes from kmhOfferLimitUsageApproved each time this runs, so after a
     * reset, accepting the offer again restores the server default.
     */
    private void showLimitUsageApproval() {
        this.limitUsageCheckbox.setVisibility(View.VISIBLE);
        this.limitUsageCheckbox.setText(this.output.kmhOfferLimitUsageApprovalCheckboxText);
        this.limitUsageCheckbox.setInfoText(getResources().getString(2131101194));
        this.limitUsageCheckbox.setChecked(this.output.kmhOfferLimitUsageApproved);
    }

    /**
     * newList is captured as final, so the click listener checks the list that was current at
     * setup. onActivityResult with request code 95 replaces output.kmhOfferMailList and calls this
     * method again to rebind the selector and the dialog.
     */
    private void setupEmailSelector() {
        final List<ComboOutputData> newList = this.output.kmhOfferMailList;
        this.emailSelector.setVisibility(View.VISIBLE);
        this.emailSelector.setDataSource(newList);
        this.emailListDialog = new ComboPickerDialog(this, newList);
        this.emailListDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object selectedItem) {
                BaseTransactionActivity.clearFocusOnlyComponents(CreditUtilizationEntryNwActivity.this.findViewById(R.id.contentLayout));
                ComboOutputData item = (ComboOutputData) selectedItem;
                // Only items whose displayValue matches the picked one are marked selected, so the
                // list keeps a single selection. Matching is by value, not by object identity.
                for (ComboOutputData comboItem : (List<ComboOutputData>) CreditUtilizationEntryNwActivity.this.emailSelector.getDataSource()) {
                    comboItem.setSelected(comboItem.displayValue.equals(item.displayValue));
                }
                CreditUtilizationEntryNwActivity.this.emailSelector.setValueText(item.displayName);
                CreditUtilizationEntryNwActivity.this.emailSelector.setDataObject(item);
            }
        });
        this.emailSelector.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseTransactionActivity.clearFocusOnlyComponents(CreditUtilizationEntryNwActivity.this.findViewById(R.id.contentLayout));
                // With a null or empty mail list, a non-corporate user gets a dialog whose button
                // -1 opens the new e-mail address page, while any other button dismisses it. A
                // corporate user gets a plain error dialog instead.
                if (newList == null || newList.size() == 0) {
                    if (!SessionManager.getInstance().currentUserInfo.corporate) {
                        final GTDialog gtDialog = GTDialog.newInstanceWithButtons(CreditUtilizationEntryNwActivity.this.getResources().getString(2131105686), CreditUtilizationEntryNwActivity.this.getResources().getString(2131101622), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, CreditUtilizationEntryNwActivity.this.getResources().getString(2131103118), CreditUtilizationEntryNwActivity.this.getResources().getString(2131100536));
                        if (gtDialog.getArguments() != null) {
                            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        gtDialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int button) {
                                if (button == -1) {
                                    new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                } else {
                                    gtDialog.dismiss();
                                }
                            }
                        };
                        try {
                            gtDialog.show(CreditUtilizationEntryNwActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                        } catch (Throwable th) {
                        }
                    } else {
                        String message = CreditUtilizationEntryNwActivity.this.getResources().getString(2131101617);
                        ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setExceptionInfo(message);
                        CreditUtilizationEntryNwActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                } else if (CreditUtilizationEntryNwActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    CreditUtilizationEntryNwActivity.this.rootLayout.clearFocus();
                    CreditUtilizationEntryNwActivity.this.emailListDialog.show();
                }
            }
        });
    }

    /**
     * The selector works in one of two modes. With an empty or null address list, a click explains
     * that no address exists, and non-corporate users are offered a way to add one. With a
     * non-empty list, the server-flagged address is preselected and the selector opens the address
     * selection list.
     */
    private void setupAddressSelector() {
        this.addressSelector.setVisibility(View.VISIBLE);
        this.addressSelector.setDataSource(this.output.kmhOfferAddressList);
        if (this.output.kmhOfferAddressList == null || this.output.kmhOfferAddressList.size() <= 0) {
            this.addressSelector.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    BaseTransactionActivity.clearFocusOnlyComponents(CreditUtilizationEntryNwActivity.this.findViewById(R.id.contentLayout));
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        // Corporate users get an OK-only dialog that just dismisses; there is no
                        // path to add an address from here.
                        final GTDialog gtDialog = GTDialog.newInstance(CreditUtilizationEntryNwActivity.this.getResources().getString(2131105686), CreditUtilizationEntryNwActivity.this.getResources().getString(2131100977), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        if (gtDialog.getArguments() != null) {
                            gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        gtDialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int button) {
                                gtDialog.dismiss();
                            }
                        };
                        try {
                            gtDialog.show(CreditUtilizationEntryNwActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable th) {
                        }
                    } else {
                        final GTDialog gtDialog2 = GTDialog.newInstanceWithButtons(CreditUtilizationEntryNwActivity.this.getResources().getString(2131105686), CreditUtilizationEntryNwActivity.this.getResources().getString(2131101605), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, CreditUtilizationEntryNwActivity.this.getResources().getString(2131103118), CreditUtilizationEntryNwActivity.this.getResources().getString(2131100536));
                        if (gtDialog2.getArguments() != null) {
                            gtDialog2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        gtDialog2.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int button) {
                                if (button == -1) {
                                    // Button -1 first runs the address entry service with no
                                    // input. Only when it succeeds is its output wrapped as
                                    // initialization parameters for the new address page. A result
                                    // with request code 96 later reloads the address list from
                                    // INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG.
                                    new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean outputBean) {
                                            InstantNewAddressPageInitializationParameters pageOutput = new InstantNewAddressPageInitializationParameters();
                                            pageOutput.entryOutput = (AddressEntryOutput) outputBean;
                                            new AccountDetailNavigator(new WeakReference(CreditUtilizationEntryNwActivity.this)).launchServiceOrNavigate("cs//instant/address/new", pageOutput, false);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                    return;
                                }
                                gtDialog2.dismiss();
                            }
                        };
                        try {
                            gtDialog2.show(CreditUtilizationEntryNwActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        } catch (Throwable th) {
                        }
                    }
                }
            });
            return;
        }
        // The loop keeps the last address flagged as selected. For example, with the second and
        // third of three flagged, the third wins. If none is flagged, selectedAddress keeps
        // whatever value it had before.
        for (int i = 0; i < this.output.kmhOfferAddressList.size(); i++) {
            CustomerAddressMobileOutput address = this.output.kmhOfferAddressList.get(i);
            if (address.selected) {
                this.selectedAddress = address;
            }
        }
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.output.kmhOfferAddressList, "");
        // The chosen address comes back through onActivityResult's request code 13 branch, which
        // reads it from SessionStore.
        ActivityHelper.populateSelector(this, this.addressSelector, RowTypeConstants.mtvTax, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), model, "cs//applications/creditutilizationentrynw/addressSelection");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Reads the picked address, its index (0 when absent) and the updated container from
        // SessionStore. The selector text is the address type text and the address joined by one
        // space.
        if (requestCode == 13) {
            CustomerAddressMobileOutput selectedAddress2 = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int selectedIndex = 0;
            Object index = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            if (index != null) {
                selectedIndex = ((Integer) index).intValue();
            }
            Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (container != null) {
                this.addressSelector.setDataSource(container);
            }
            if (selectedAddress2 != null) {
                this.addressSelector.setDataObject(selectedAddress2);
                this.addressSelector.setSelectedIndex(selectedIndex);
                this.addressSelector.setValueText(String.format("%s %s", selectedAddress2.addressTypeText, selectedAddress2.address));
                this.selectedAddress = selectedAddress2;
            }
        } else if (requestCode == 95) {
            // The cast assumes SessionStore holds an InstantNewEmailAddressMobileOutput under this
            // key. After the rebind, the server-flagged mail is selected again.
            this.output.kmhOfferMailList = ((InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG")).mailList;
            setupEmailSelector();
            selectPreselectedItem(this.emailSelector);
        } else if (requestCode == 96) {
            // Reloads the address list from the new address page's output and rebuilds the
            // selector, which also picks up the newly flagged address.
            this.output.kmhOfferAddressList = ((InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG")).addressList;
            setupAddressSelector();
        } else if (requestCode == 97) {
            this.output.kmhOfferAddressList = ((InstantAddressUpdateMobileOutput) SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG")).addressList;
            setupAddressSelector();
            // Resends with checkAddress false after the refreshed list is bound, so a
            // still-incomplete address cannot send the user back to the update page.
            submitEntry(false);
        }
    }

    @Override
    public final void handleResult(Intent data, Object dataObject) {
        // The display text is read from branchCodeExtra and the code from searchKeyExtra. Both are
        // written into branchPicker before validate runs, so the validation sees the new
        // selection.
        Bundle uBundle = data.getExtras();
        String branchInfo = uBundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String branchCode = uBundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        this.branchPicker.setDataSource(dataObject);
        this.branchPicker.branchCode = branchCode;
        this.branchPicker.setText(branchInfo);
        this.branchPicker.validate();
        this.rootLayout.clearFocus();
        // 19: adjustResize|stateAlwaysHidden, 35: adjustPan|stateAlwaysHidden
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    /**
     * index counts every item, so setSelectedIndex gets the item's position in the list. If
     * several items are flagged, the last one wins: flags at positions 0 and 2 leave position 2
     * selected. If none is flagged, the selector is left unchanged.
     */
    private static void selectPreselectedItem(SelectorView selector) {
        int index = 0;
        for (ComboOutputData comboItem : (ArrayList<ComboOutputData>) selector.getDataSource()) {
            if (comboItem.selectedItem) {
                selector.setDataObject(comboItem);
                selector.setSelectedIndex(index);
                selector.setValueText(comboItem.displayName);
            }
            index++;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkButton, boolean isChecked) {
        // Only the offer approval checkbox is handled here, matched by hashCode; any other button
        // is ignored.
        if (checkButton.hashCode() == this.kmhOfferApprovalCheckbox.checkBox.hashCode()) {
            if (this.output.showDiscountPopup) {
                // The change is reverted and only applied once the user confirms the dialog
                if (!isChecked) {
                    // The listener is detached around the revert so that setChecked(true) does not
                    // re-enter this method. Only button -1 in the dialog applies the uncheck and
                    // runs resetKmhOffer; any other button dismisses the dialog and keeps the box
                    // checked.
                    checkButton.setOnCheckedChangeListener(null);
                    checkButton.setChecked(true);
                    checkButton.setOnCheckedChangeListener(this);
                    final GTDialog warningDialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), this.output.kmhOfferRefusePopupText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118), getResources().getString(2131100536));
                    if (warningDialog.getArguments() != null) {
                        warningDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    warningDialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int button) {
                            if (button == -1) {
                                checkButton.setOnCheckedChangeListener(null);
                                checkButton.setChecked(false);
                                checkButton.setOnCheckedChangeListener(CreditUtilizationEntryNwActivity.this);
                                CreditUtilizationEntryNwActivity.this.resetKmhOffer();
                                return;
                            }
                            warningDialog.dismiss();
                        }
                    };
                    try {
                        warningDialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    } catch (Throwable th) {
                    }
                } else {
                    // The same revert pattern applies to accepting: the box goes back to
                    // unchecked, and only button -1 checks it again and runs applyKmhOfferChecked.
                    checkButton.setOnCheckedChangeListener(null);
                    checkButton.setChecked(false);
                    checkButton.setOnCheckedChangeListener(this);
                    final GTDialog warningDialog2 = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), this.output.kmhOfferOkPopupText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118), getResources().getString(2131100536));
                    if (warningDialog2.getArguments() != null) {
                        warningDialog2.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    warningDialog2.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int button) {
                            if (button == -1) {
                                checkButton.setOnCheckedChangeListener(null);
                                checkButton.setChecked(true);
                                checkButton.setOnCheckedChangeListener(CreditUtilizationEntryNwActivity.this);
                                CreditUtilizationEntryNwActivity.this.applyKmhOfferChecked();
                                return;
                            }
                            warningDialog2.dismiss();
                        }
                    };
                    try {
                        warningDialog2.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                    } catch (Throwable th2) {
                    }
                }
            } else if (!isChecked) {
                // Without the discount popup, the change is applied at once, with no confirmation
                // dialog.
                resetKmhOffer();
            } else {
                applyKmhOfferChecked();
            }
        }
    }

    /**
     * Swaps to the discounted list only in discount popup mode. It then shows the account choices
     * header again and rebuilds the sending type checkboxes, which clears any earlier ticks. The
     * limit usage approval is shown only when the server asks for it.
     */
    private void applyKmhOfferChecked() {
        if (this.output.showDiscountPopup) {
            this.prefilledList.setVisibility(View.GONE);
            populateDiscountedList();
        }
        this.kmhAccountChoicesHeaderView.setValueText(this.output.kmhAccountChoicesHeaderPrefilledText);
        this.kmhAccountChoicesHeaderView.setVisibility(View.VISIBLE);
        setupStatementSendingTypes();
        if (this.output.kmhOfferShowLimitUsageApprovalCheckbox) {
            showLimitUsageApproval();
            this.accountLimitView.setValueText(this.output.kmhAccountLimitPrefilledText);
            this.accountLimitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the whole offer section and clears both sending flags, so submitEntry sends no mail or
     * address and skips the address check. selectedAddress itself is kept, but it is ignored while
     * addressChecked is false.
     */
    private void resetKmhOffer() {
        if (this.output.showDiscountPopup) {
            populatePrefilledList();
            this.discountedList.setVisibility(View.GONE);
        }
        this.kmhAccountChoicesHeaderView.setVisibility(View.GONE);
        this.statementSendingTypeSelector.setVisibility(View.GONE);
        this.emailChecked = false;
        this.emailSelector.setVisibility(View.GONE);
        this.addressChecked = false;
        this.addressSelector.setVisibility(View.GONE);
        // The limit checkbox is unticked before it is hidden. showLimitUsageApproval restores its
        // server default if the offer is accepted again.
        this.limitUsageCheckbox.setChecked(false);
        this.limitUsageCheckbox.setVisibility(View.GONE);
        this.accountLimitView.setVisibility(View.GONE);
    }

    @Override
    public final void onEvent(AccountSelectorView caller, Object value, int flag, Object extra, List<Integer> changedControls) {
        // Runs on every account selector change after setup. Null values are ignored, and the
        // boolean result is discarded, so the only effect is showing or hiding the selector's
        // error.
        if (!this.initializing && value != null) {
            validateAccount(value, caller);
        }
    }

    /**
     * There are four outcomes. A value that is not a TransAccountMobileOutput fails without any
     * error text. When the purpose check is off, the value passes. When openPurposeType equals
     * creditUsagePurpose, the error is hidden and the value passes. Otherwise the error is shown
     * and the value fails: for example, purpose A against a required B shows the error and returns
     * false.
     */
    private boolean validateAccount(Object item, AccountSelectorView control) {
        if (!(item instanceof TransAccountMobileOutput)) {
            return false;
        }
        if (!this.output.validateCreditAndAccountPurpose) {
            return true;
        }
        if (((TransAccountMobileOutput) item).openPurposeType.equals(this.output.creditUsagePurpose)) {
            control.hideError();
            return true;
        }
        control.showError(getResources().getString(2131101169));
        return false;
    }
}
