/*
 * Builds and runs the main-firm form of a standby credit application: a main-firm picker, a
 * disabled tax number field, work address and ownership selectors, a work phone field and an
 * establishment date. applySavedData must supply the service output first, because the date's
 * upper bound, the main-firm list and both selector lists are read from it while the view is
 * built. Choosing a main firm, or finding one flagged as preselected, starts a main-firm info
 * request. Its success callback syncs the main-firm choice and then fills the work address and
 * ownership selectors from the saved output. Address picks come back through onActivityResult via
 * SessionStore and can also set ownership.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.Validator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditAccountMainFirmInfoMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditAccountMainFirmInfoMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import android.text.InputFilter;
import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.CreditAccountMainFirmInfoBinding;
import app.core.ExactLengthValidator;
import app.core.PhoneNumberStrictValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TaxNumberValidator;
import com.solrotro.android.dialog.GTDialog;
import o.LandLineNumberValidator;
import app.core.PhoneNumberValidator;

public class StandByCreditApplicationMainFirmViewActivity extends BaseTransactionActivity
{
    /**
     * Root that the layout is inflated into; every view below is looked up from it.
     */
    public LinearLayout           contentLayout;
    public TaxNoInputView         taxNumberInput;
    /**
     * Service output given by applySavedData; holds the main-firm, work address and ownership
     * lists and processDate.
     */
    public StandbyCreditApply2NwMobileOutput applicationOutput;
    public SelectorView           mainFirmSelector;
    public SelectorView           ownershipSelector;
    /**
     * Customer number of the main firm: set when a request starts, and replaced by the number the
     * response reads back when that number is in the list.
     */
    public String          customerNum;
    /**
     * displayValue of the chosen ownership item; null until an item is flagged, picked or matched
     * to a work address.
     */
    public String          ownershipValue;
    /**
     * Last work address chosen, either flagged in the list or returned from the address picker.
     */
    public CustomerAddressMobileOutput selectedWorkAddress;
    public SimplePhoneNumberInputView workPhoneInput;
    public DatePickerView         establishDateView;
    public BranchPickerView       branchPicker;
    /**
     * Picker over mainFirmList; null until applyMainFirmSelection runs with an output, which is
     * why the selector click checks for null.
     */
    public ComboPickerDialog mainFirmSelectionHelper;
    private SelectorView          workAddressSelector;
    private final ArrayList<Validator> phoneValidators = new ArrayList<>();

    @Override
    public final View createContentView() {
        // A fresh LinearLayout is created on each call and becomes contentLayout, so the views
        // found below belong to this inflation.
        View.inflate(this, R.layout.activity_content_standby_credit_mainfirm_view, this.contentLayout = new LinearLayout(this));
        (this.mainFirmSelector = (SelectorView)this.contentLayout.findViewById(R.id.main_firm_view)).setVisibility(View.VISIBLE);
        // Focus moves from main firm to tax number, then work address, then phone picker.
        this.mainFirmSelector.setNextFocusDownId(R.id.tax_number_input_view);
        this.mainFirmSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainFirmSelectionHelper != null) {
                    mainFirmSelectionHelper.show();
                }
            }
        });
        (this.taxNumberInput = (TaxNoInputView)this.contentLayout.findViewById(R.id.tax_number_input_view)).setVisibility(View.VISIBLE);
        this.taxNumberInput.hideError();
        // Validators are cleared before the three below are added, so the field ends with only the
        // required, exact-length and tax-number checks.
        this.taxNumberInput.clearValidators();
        // The length cap and the exact-length rule both use 10; the field is disabled so the user
        // cannot edit it.
        this.taxNumberInput.setMaxLength(10);
        this.taxNumberInput.setEnabled(false);
        Validator rv_tax_number = new Validator(this.getResources().getString(R.string.please_enter));
        this.taxNumberInput.addValidator(rv_tax_number);
        ExactLengthValidator lv_tax_number = new ExactLengthValidator(10, this.getResources().getString(R.string.dask_insurance_vkn_length_err));
        this.taxNumberInput.addValidator(lv_tax_number);
        TaxNumberValidator iv_tax_number = new TaxNumberValidator(this.getResources().getString(R.string.dask_valid_vkn_error_msg));
        this.taxNumberInput.addValidator(iv_tax_number);
        this.taxNumberInput.setNextFocusDownId(R.id.standby_credits_nw_application_work_address_selection);
        (this.workAddressSelector = (SelectorView)this.contentLayout.findViewById(R.id.standby_credits_nw_application_work_address_selection)).setNextFocusDownId(R.id.phone_picker_view);
        Button button = (Button)this.contentLayout.findViewById(R.id.confirm_button1);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits: validateForm runs only when isClickAllowed returns true, and
                // onSubmit runs only when both pass.
                if (isClickAllowed() && validateForm()) {
                    onSubmit();
                }
            }
        });
        (this.workPhoneInput = (SimplePhoneNumberInputView)this.contentLayout.findViewById(R.id.workPhoneInputView)).setVisibility(View.VISIBLE);
        this.phoneValidators.add(new PhoneNumberStrictValidator(this.getResources().getString(R.string.err_phone_num_start_zero_message), this.getResources().getString(R.string.err_phone_num_length_message), this.getResources().getString(R.string.please_enter_value)));
        this.phoneValidators.add(new LandLineNumberValidator(this.getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
        ViewWithErrorView phoneInputView = this.workPhoneInput;
        // A missing validator list is created first; an existing list keeps its validators and
        // gains the two phone checks.
        if (phoneInputView.validators == null) {
            phoneInputView.validators = new ArrayList<>();
        }
        phoneInputView.validators.addAll(this.phoneValidators);
        // Replaces any filters on the edit text with a single 13-character cap.
        this.workPhoneInput.phoneNumberEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
        Button dashButton = (Button)this.contentLayout.findViewById(R.id.dashboard_button);
        dashButton.setVisibility(View.VISIBLE);
        dashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GTDialog leaveDialog = showWarnOkCancelDialog(getString(R.string.warning), getString(R.string.warn_quit_from_trans));
                // The listener is attached after showWarnOkCancelDialog returns; button -1 closes
                // the transaction through the handler class.
                leaveDialog.buttonListener = new StandByCreditApplicationMainFirmViewActivity$5(StandByCreditApplicationMainFirmViewActivity.this, leaveDialog);
            }
        });
        Calendar calendar = SessionManager.getInstance().getCalendar();
        this.establishDateView = (DatePickerView)this.contentLayout.findViewById(R.id.establishDate);
        // The date picker locale follows the saved language preference, "tr" when none is set
        String systemUnitType = PreferenceStore2.customPreferenceName;
        String language = (systemUnitType == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(systemUnitType, 0)).getString("languagePref", (String)null);
        language = TextUtils.isEmpty(language) ? "tr" : language;
        if (language != null) {
            systemUnitType = PreferenceStore2.customPreferenceName;
            language = (systemUnitType == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(systemUnitType, 0)).getString("languagePref", (String)null);
            language = TextUtils.isEmpty(language) ? "tr" : language;
            this.establishDateView.initDialog(this, calendar, new Locale(language));
        }

        DatePickerDialog dialog = this.establishDateView.dialog;
        // Clears the dialog's upper date bound and refreshes its day grid so the change shows;
        // each step is skipped when the dialog or the grid is null.
        if (dialog != null) {
            dialog.maxDate = null;
            DayPickerView view = dialog.dayPickerView;
            if (view != null) {
                view.refresh();
            }
        }

        this.establishDateView.setCheckWorkingDay(false);
        this.establishDateView.setDatePickerTitle(this.getResources().getString(R.string.main_firm_establish_date));
        // The range runs from the fixed 1921 minimum to processDate from the service output;
        // reading processDate needs applicationOutput set beforehand.
        this.establishDateView.setMinDate("01/01/1921");
        this.establishDateView.setMaxDate(this.applicationOutput.processDate);
        this.establishDateView.setText("");
        this.ownershipSelector = (SelectorView)this.contentLayout.findViewById(R.id.ownership_input_view);
        Validator required = new Validator(this.getResources().getString(R.string.please_choose_one));
        this.ownershipSelector.addValidator(required);
        // Runs last because the main-firm request it may start fills the work address and
        // ownership selectors, which must already be looked up.
        this.applyMainFirmSelection();
        return this.contentLayout;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Set before the super call, so it is already false while the base method runs.
        this.addCloseButton = false;
        super.onBundleReady(savedInstanceState);
    }

    /**
     * Sets up the main-firm picker from applicationOutput and sends the first request for a
     * preselected firm; does nothing when no output has been applied.
     */
    private void applyMainFirmSelection() {
        if (this.applicationOutput != null) {
            List<ComboOutputData> mf = this.applicationOutput.mainFirmList;
            // Clears the selector and builds a new picker, replacing any earlier one.
            this.mainFirmSelector.reset();
            this.mainFirmSelectionHelper = new ComboPickerDialog(this, mf);
            this.mainFirmSelectionHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int position, Object item) {
                    ComboOutputData mainFirm = (ComboOutputData) item;
                    mainFirmSelector.setValueText(mainFirm.displayName);
                    mainFirmSelector.setDataObject(mainFirm);
                    mainFirmSelectionHelper.selectedIndex = position;
                    // A user choice sends "N" as isFirstTry; the preselected entry below sends
                    // "Y".
                    requestMainFirmInfo(mainFirm.displayValue, "N");
                }
            });
            if (mf != null) {
                ComboOutputData selected;
                int i = 0;
                // Because of the break, only the first item flagged selectedItem is applied.
                // Example: flags on indexes 1 and 2 show item 1, set selectedIndex to 1 and send
                // one request with "Y". With no flag, no request is made, and the address and
                // ownership selectors stay unset until the user picks a firm.
                while (i < mf.size()) {
                    selected = mf.get(i);
                    if (selected.selectedItem) {
                        this.mainFirmSelector.setValueText(selected.displayName);
                        this.mainFirmSelector.setDataObject(selected);
                        this.mainFirmSelectionHelper.selectedIndex = i;
                        this.requestMainFirmInfo(selected.displayValue, "Y");
                        break;
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty list, leaving the ownership selector without a click
     * handler.
     */
    public final void setOwnershipList(List<ComboOutputData> ownershipList) {
        if (ownershipList != null && !ownershipList.isEmpty()) {
            this.ownershipSelector.setDataSource(ownershipList);
            ComboOutputData selected;

            // There is no break here, so when several items are flagged the last one sets the
            // text, the data object and ownershipValue. Example: flags on 0 and 3 end with item 3.
            for(int i = 0; i < ownershipList.size(); ++i) {
                selected = ownershipList.get(i);
                if (selected.selectedItem) {
                    this.ownershipSelector.setValueText(selected.displayName);
                    this.ownershipSelector.setDataObject(selected);
                    this.ownershipValue = selected.displayValue ;
                }
            }

            final ComboPickerDialog helper = new ComboPickerDialog(this, ownershipList);
            // The picker starts at index -1 rather than at the flagged item's index.
            helper.selectedIndex = -1;
            helper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int position, Object item) {
                    ComboOutputData ownership = (ComboOutputData) item;
                    ownershipSelector.setValueText(ownership.displayName);
                    ownershipSelector.setDataObject(ownership);
                    ownershipValue = ownership.displayValue;
                }
            });
            // Each call builds a new picker and replaces the click listener, so the latest list is
            // the one shown.
            this.ownershipSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.show();
                }
            });
        }

    }
     @Override
     public final void applySavedData(BaseOutputBean webserviceInput, BaseOutputBean webserviceOutput) {
        // The cast throws ClassCastException if the output is of another type; this output feeds
        // the whole form.
        applicationOutput = ( StandbyCreditApply2NwMobileOutput )webserviceOutput ;
     }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            // Work address picked from the address list
            if (requestCode == 16) {
                final CustomerAddressMobileOutput output = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                final Object selectedIndex = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                int n;
                // A missing index falls back to 0.
                if (selectedIndex != null) {
                    n = (int) selectedIndex;
                } else {
                    n = 0;
                }
                final Object selectedContainer = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                // The selector's data source is replaced only when a container was stored.
                if (selectedContainer != null) {
                    this.workAddressSelector.setDataSource(selectedContainer);
                }
                // A null item leaves the selector and ownership unchanged.
                if (output != null) {
                    this.workAddressSelector.setDataObject(output);
                    this.workAddressSelector.setSelectedIndex(n);
                    this.workAddressSelector.setValueText(String.format("%s %s", output.addressTypeText, output.address));
                    this.selectedWorkAddress = output;
                    final String propertyType = output.propertyType;
                    // Picks the ownership item whose longDisplayText equals the address's
                    // propertyType. Every match is marked selected without clearing earlier flags,
                    // and the last match is shown and stored in ownershipValue. Example: a
                    // propertyType matching items 1 and 4 ends showing item 4. No match leaves the
                    // previous ownership.
                    if (this.applicationOutput.customerWorkAddressPropertyList != null && this.applicationOutput.customerWorkAddressPropertyList.size() > 0) {
                        for (int i = 0; i < this.applicationOutput.customerWorkAddressPropertyList.size(); ++i) {
                            final ComboOutputData comboOutputData = this.applicationOutput.customerWorkAddressPropertyList.get(i);
                            if (comboOutputData.longDisplayText.equals(propertyType)) {
                                comboOutputData.setSelected(true);
                                this.ownershipSelector.setValueText(comboOutputData.displayName);
                                this.ownershipSelector.setDataObject(comboOutputData);
                                this.ownershipValue = comboOutputData.displayValue;
                            }
                        }
                        return;
                    }
                    return;
                }
            }
            // Tax office picked from the tax office list
            else if (requestCode == 196) {
                final Object taxOfficeItem = SessionStore.get("TAX_OFFICE_ITEM");
                if (taxOfficeItem != null) {
                    this.branchPicker.setDataObject(taxOfficeItem);
                    this.branchPicker.setText(((TaxOfficesMobileOutput)taxOfficeItem).taxOfficeId.toPlainString());
                }
            }
        }
    }

    /**
     * Sends the main-firm info request for customerNum with the isFirstTry flag, which is "Y" for
     * the preselected firm and "N" for a user pick.
     */
    public final void requestMainFirmInfo(final String customerNum, final String isFirstTry) {
        final CreditAccountMainFirmInfoMobileInput creditAccountMainFirmInfoMobileInput = new CreditAccountMainFirmInfoMobileInput();
        creditAccountMainFirmInfoMobileInput.userCustomerNum = customerNum;
        creditAccountMainFirmInfoMobileInput.isFirstTry = isFirstTry;
        // Stored before the call, so customerNum holds the requested number even if the request
        // fails.
        this.customerNum = customerNum;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(creditAccountMainFirmInfoMobileInput, new CreditAccountMainFirmInfoBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean output) {
                // On success the main-firm choice is synced first. Both selectors are then filled
                // from applicationOutput, not from the response, so each success reapplies the
                // same saved lists.
                onMainFirmInfoReceived((CreditAccountMainFirmInfoMobileOutput) output);
                setWorkAddressList(applicationOutput.customerWorkAddressListOutputs);
                setOwnershipList(applicationOutput.customerWorkAddressPropertyList);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Finds the first main-firm entry whose displayValue equals the customer number read back by
     * the response, and shows it. Example: after requesting "A", a response reading "B" that
     * matches index 2 selects index 2 and sets customerNum to "B". With no match, the selector and
     * customerNum stay as they were.
     */
    public final void onMainFirmInfoReceived(final CreditAccountMainFirmInfoMobileOutput creditAccountMainFirmInfoMobileOutput) {
        for (int i = 0; i < this.applicationOutput.mainFirmList.size(); ++i) {
            final ComboOutputData comboOutputData = this.applicationOutput.mainFirmList.get(i);
            if (comboOutputData.displayValue.equals(creditAccountMainFirmInfoMobileOutput.getReadCustomerNum())) {
                this.mainFirmSelector.setValueText(comboOutputData.displayName);
                this.mainFirmSelector.setDataObject(comboOutputData);
                this.mainFirmSelectionHelper.selectedIndex = i;
                this.customerNum = creditAccountMainFirmInfoMobileOutput.getReadCustomerNum();
                return;
            }
        }
    }

    /**
     * Fills the work address selector, or, for a null or empty list, makes it show a no-address
     * warning on click; in both cases the selector is made visible.
     */
    public final void setWorkAddressList(final List<CustomerAddressMobileOutput> list) {
        if (list != null && list.size() > 0) {
            this.workAddressSelector.setDataSource(list);
            // Without a break, the last address flagged selected sets the text and
            // selectedWorkAddress; the data object is not set here.
            for (int i = 0; i < list.size(); ++i) {
                final CustomerAddressMobileOutput selectedWorkAddress = list.get(i);
                if (selectedWorkAddress.selected) {
                    this.selectedWorkAddress = selectedWorkAddress;
                    this.workAddressSelector.setValueText(String.format("%s %s", selectedWorkAddress.addressTypeText, selectedWorkAddress.address));
                }
            }
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list, "");
            final CustomSelectionTypeEnum custom_SELECTION_CUSTOMER_ADDRESS_TYPE = CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE;
            final SelectorView workAddressSelector = this.workAddressSelector;
            ActivityHelper.setupSelector(this, workAddressSelector, RowTypeConstants.CUSTOM_SELECTION, custom_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listContainerModel, "cs//applications/kmhapplication/workaddressSelection");
        }
        else {
            // With no addresses, a click says that the customer has no address.
            this.workAddressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWarnDialog(getString(R.string.applications_no_address_error_title), getString(R.string.applications_no_address_error_message));
                }
            });
        }
        this.workAddressSelector.setVisibility(View.VISIBLE);
    }
    /**
     * Declares that the page needs a session.
     */
    @Override
    public final boolean requiresSession() {
        return true;
    }

    /**
     * Only delegates to the base class; validation happens in the confirm button handler before
     * this is called.
     */
    @Override
    public final void onSubmit() {
        super.onSubmit();
    }
}
