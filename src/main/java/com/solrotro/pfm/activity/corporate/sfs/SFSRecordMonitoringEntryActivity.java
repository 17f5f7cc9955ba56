/*
 * Builds the entry form for monitoring SFS records: a company selector, a supplier picker,
 * list-type and status combos and a date range. Saved data supplies the company list and the
 * operation type. Picking a company, either automatically when exactly one exists or through the
 * company selection page, calls loadReportTypes, which resets the supplier, fetches listing types,
 * record types and default dates, and wires the combo dialogs. Selections made on other pages come
 * back through onActivityResult via SessionStore. Submitting packs the choices into a records
 * request and launches the records service.
 */
package com.solrotro.pfm.activity.corporate.sfs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CorporateCashManagementPageInput;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsReportingRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsReportingReportTypeMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.SfsReportingReportTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CallerTransactionKeys;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.IntValued;
import core.LaunchOptions;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class SFSRecordMonitoringEntryActivity extends BaseTransactionActivity {
    /**
     * VENDOR_TYPE and SUPPLIER_TYPE are compared with the operationType from the saved page input
     * to choose the help type.
     */
    public static String VENDOR_TYPE = "VENDOR";
    public static String SUPPLIER_TYPE = "SUPPLIER";
    SelectorView companySelector;
    SelectorView listTypeSelector;
    SelectorView statusSelector;

    ComboPickerDialog listTypeDialog;
    ComboPickerDialog statusDialog;
    /**
     * Holds the latest report-type response; the same callback reads its record types and dates
     * back from this field.
     */
    protected SfsReportingReportTypeMobileOutput reportTypeOutput;

    private PickerView supplierPicker;
    private LinearLayout monitoringSubPart;
    private DateRangePickerView dateRangePicker;
    private DTSCompanyListFirmMobileModelOutput companyOutput;
    private CorporateCashManagementPageInput pageInput;
    /**
     * Starts empty, so getHowToType returns HowToTypeNone until applySavedData sets it.
     */
    private String operationType = "";
    /**
     * Only loadReportTypes sets this; onLayoutReady shows the submit button only when it is true.
     */
    private boolean companyChanged = false;

    /**
     * Inflates the form into a new LinearLayout and wires its views. The report-type sub-form
     * stays hidden until a company is chosen. It reads the companyOutput field, so applySavedData
     * must set that field first; otherwise the selector gets a null data source and nothing is
     * preselected.
     */
    @Override
    public final View createContentView() {
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.corporate_cm_sfs_record_monitoring_entry, linearLayout);
        companySelector = (SelectorView) linearLayout.findViewById(R.id.sfs_vendor_selector);
        listTypeSelector = (SelectorView) linearLayout.findViewById(R.id.sfs_list_type_picker);
        statusSelector = (SelectorView) linearLayout.findViewById(R.id.sfs_status_type_picker);
        supplierPicker = (PickerView) linearLayout.findViewById(R.id.sfs_supllier_selector);
        dateRangePicker = (DateRangePickerView) linearLayout.findViewById(R.id.corporateDateRangePickerView);
        // Account info is only passed when a session with data exists
        dateRangePicker.initFirstPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
        dateRangePicker.initSecondPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
        ViewWithErrorView errorView = dateRangePicker;
        // The validator list is created only when the view has none yet, so any validators already
        // in the list are kept.
        DateOrderValidator validator = new DateOrderValidator(getResources().getString(2131101507));
        if (errorView.validators == null) {
            errorView.validators = new ArrayList<>();
        }
        errorView.validators.add(validator);
        monitoringSubPart = (LinearLayout) linearLayout.findViewById(R.id.sfs_monitoring_sub_part);
        monitoringSubPart.setVisibility(View.GONE);

        companySelector.setDataSource(companyOutput);
        DTSCompanyListFirmMobileModelOutput companyOutput = this.companyOutput;

        // With exactly one company, that company is preselected and its report types load at once.
        // With no list, an empty list or several companies, the user has to pick from the
        // selection page.
        if (companyOutput != null && companyOutput.companyMobileList != null && companyOutput.companyMobileList.size() == 1) {
            DTSCompanyListFirmMobileOutput firmMobile = companyOutput.companyMobileList.get(0);
            companySelector.setDataObject(firmMobile);
            companySelector.setValueText(firmMobile.formattedText());

            this.loadReportTypes((DTSCompanyListFirmMobileOutput) companySelector.getDataObject());
        }

        companySelector.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Reads the data source back from the selector rather than from the field
                        // and passes the current selection along. The result returns to
                        // onActivityResult under the request code looked up for the same page
                        // path.
                        DTSCompanyListFirmMobileModelOutput companyOutput = (DTSCompanyListFirmMobileModelOutput) companySelector.getDataSource();
                        CMCompanySelectionPageInitializationParameters initializationParameters = new CMCompanySelectionPageInitializationParameters();
                        initializationParameters.dataSource = companyOutput;
                        initializationParameters.callerTransaction = CallerTransactionKeys.sfsCallerKey;
                        initializationParameters.dataObject = companySelector.getDataObject();
                        new AccountDetailNavigator(new WeakReference<>(SFSRecordMonitoringEntryActivity.this))
                                .navigateToPage("cs//common/cmcompanyselection5", initializationParameters, null,
                                        NavigationTarget.findRequestCode("cs//common/cmcompanyselection5"));
                    }
                }
        );

        supplierPicker.setPickerButtonClickedListener(
                new PickerView.OnButtonClickedListener() {
                    @Override
                    public final void onButtonClicked() {
                        DealerListMobileInput dealerListMobileInput = new DealerListMobileInput();
                        // Builds the dealer request from the selected company's main and sub firm
                        // numbers and its item value, so a company must already be selected. The
                        // SFS caller key is stored in SessionStore before the launch.
                        DTSCompanyListFirmMobileOutput companyListFirmMobile = (DTSCompanyListFirmMobileOutput) companySelector.getDataObject();
                        dealerListMobileInput.mainFirmValue = companyListFirmMobile.mainFirmNum;
                        dealerListMobileInput.subFirmValue = companyListFirmMobile.subFirmNum;
                        dealerListMobileInput.operation = "SFS";
                        dealerListMobileInput.selectedFirm = companyListFirmMobile.itemValue;
                        dealerListMobileInput.firstRequest = true;
                        SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.sfsCallerKey);
                        new AccountDetailNavigator(
                                new WeakReference<>(
                                        SFSRecordMonitoringEntryActivity.this
                                )
                        ).launchServiceAndFinish(
                                "cs//common/cmvendorselection2",
                                dealerListMobileInput,
                                (BaseOutputBean) null
                        );
                    }
                }
        );

        return linearLayout;
    }

    /**
     * Reveals the sub-form and clears the supplier picker's text, object and source, so no
     * supplier from an earlier company stays selected. It then requests report types for the
     * company's item value. Setting companyChanged here is what lets onLayoutReady show the submit
     * button.
     */
    private void loadReportTypes(DTSCompanyListFirmMobileOutput companyListFirmMobile) {
        monitoringSubPart.setVisibility(View.VISIBLE);
        supplierPicker.clearText();
        supplierPicker.setDataObject(null);
        supplierPicker.setDataSource(null);
        companyChanged = true;
        SfsReportingReportTypeMobileInput reportingReportTypeMobileInput = new SfsReportingReportTypeMobileInput();
        reportingReportTypeMobileInput.selectedCompany = companyListFirmMobile.itemValue;
        (
                new AccountDetailNavigator(
                        new WeakReference<>(this)
                )
        ).launch(
                reportingReportTypeMobileInput,
                new LaunchOptions(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean output) {
                        // The response is stored in reportTypeOutput before anything else, because
                        // the record-type and date steps below read it from that field.
                        SfsReportingReportTypeMobileOutput mobileOutput = (SfsReportingReportTypeMobileOutput) output;
                        reportTypeOutput = mobileOutput;
                        List<ComboOutputData> listingTypes = mobileOutput.listingTypes;
                        // The first listing type is marked selected and shown as the default,
                        // matching the dialog's selectedIndex of 0 set below. A null or empty list
                        // leaves the selector's earlier object and text in place while its source
                        // is replaced.
                        if (listingTypes != null && listingTypes.size() > 0) {
                            listingTypes.get(0).selectedItem = true;
                            listTypeSelector.setDataObject(listingTypes.get(0));
                            listTypeSelector.setValueText(listingTypes.get(0).displayName);
                        }
                        listTypeSelector.setDataSource(listingTypes);

                        listTypeDialog = new ComboPickerDialog(SFSRecordMonitoringEntryActivity.this, listingTypes);
                        listTypeDialog.selectedIndex = 0;
                        listTypeDialog.setItemSelectListener(
                                new ComboPickerDialog.ComboItemSelectListener() {
                                    @Override
                                    public final void onItemSelected(int position, Object item) {
                                        // Picking an item copies it into the selector and clears
                                        // focus from the content layout. The selector's data
                                        // object is what onSubmit reads.
                                        listTypeSelector.setDataObject(item);
                                        listTypeSelector.setValueText(((ComboOutputData) item).displayName);
                                        clearFocusOnlyComponents(SFSRecordMonitoringEntryActivity.this.findViewById(R.id.contentLayout));
                                    }
                                }
                        );
                        // Each response reassigns both the dialog and the click listener, so after
                        // a company change the selector opens the list from the latest response.
                        listTypeSelector.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        listTypeDialog.show();
                                    }
                                }
                        );

                        List<ComboOutputData> recordTypes = reportTypeOutput.recordTypes;
                        // Uses the same defaulting as the listing types: the first record type
                        // becomes the initial status.
                        if (recordTypes != null && recordTypes.size() > 0) {
                            recordTypes.get(0).selectedItem = true;
                            statusSelector.setDataObject(recordTypes.get(0));
                            statusSelector.setValueText(recordTypes.get(0).displayName);
                        }
                        statusSelector.setDataSource(recordTypes);

                        statusDialog = new ComboPickerDialog(SFSRecordMonitoringEntryActivity.this, recordTypes);
                        statusDialog.selectedIndex = 0;
                        statusDialog.setItemSelectListener(
                                new ComboPickerDialog.ComboItemSelectListener() {
                                    @Override
                                    public final void onItemSelected(int position, Object item) {
                                        statusSelector.setDataObject(item);
                                        statusSelector.setValueText(((ComboOutputData) item).displayName);
                                        clearFocusOnlyComponents(SFSRecordMonitoringEntryActivity.this.findViewById(R.id.contentLayout));
                                    }
                                }
                        );
                        statusSelector.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        statusDialog.show();
                                    }
                                }
                        );

                        // Default dates come from the response. The language preference falls back
                        // to "tr" when it is empty, and the resulting Locale configures both
                        // pickers. Past dates are enabled for both ends of the range.
                        dateRangePicker.setText(reportTypeOutput.startDate, reportTypeOutput.finishDate);
                        String language = PreferenceStore2.getString3(SFSRecordMonitoringEntryActivity.this, "languagePref");
                        if (TextUtils.isEmpty(language)) {
                            language = "tr";
                        }
                        dateRangePicker.initPickers(SFSRecordMonitoringEntryActivity.this, reportTypeOutput.startDate, reportTypeOutput.finishDate, new Locale(language));
                        dateRangePicker.setEnablePastDates(true, true);
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        );
    }

    @Override
    protected final void onPageResume() {
        // Sets the window's soft input mode, with one value for phones and another for tablets.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    public final IntValued getHowToType() {
        if (operationType.equals(VENDOR_TYPE)) {
            return HowToType.HowToTypeSFSForDealerMonitoring;
        } else {
            return operationType.equals(SUPPLIER_TYPE) ? HowToType.HowToTypeSFSForSupplierMonitoring : HowToType.HowToTypeNone;
        }
    }

    /**
     * Does nothing while no company is selected. Otherwise it copies the form into an
     * SfsReportingRecordsMobileInput, wraps that in an OperationRecordsMobilePageOutput tagged as
     * SFS, and launches the records service with both. The status and list-type selectors must
     * already hold ComboOutputData objects, which loadReportTypes sets when its lists are
     * non-empty.
     */
    @Override
    protected final void onSubmit() {
        if (companySelector.getDataObject() == null) {
            return;
        }
        SfsReportingRecordsMobileInput recordsMobileInput = new SfsReportingRecordsMobileInput();
        // bayiKodu is set only for a non-null, non-empty supplier value; otherwise it keeps
        // whatever the input class starts it with.
        if (supplierPicker.getValue() != null && !"".equals(supplierPicker.getValue())) {
            recordsMobileInput.bayiKodu = supplierPicker.getValue();
        }

        recordsMobileInput.baslangicTarihi = dateRangePicker.firstPicker.getValue();
        recordsMobileInput.bitisTarihi = dateRangePicker.secondPicker.getValue();
        // displayValue is what gets sent for status and list type; displayName is only the text
        // the selectors show.
        recordsMobileInput.durum = ((ComboOutputData) statusSelector.getDataObject()).displayValue;
        recordsMobileInput.kurumSecimi = ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).itemValue;
        recordsMobileInput.nylisteTipi = ((ComboOutputData) listTypeSelector.getDataObject()).displayValue;

        OperationRecordsMobilePageOutput recordsMobilePageOutput = new OperationRecordsMobilePageOutput();
        recordsMobilePageOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeSFS;
        recordsMobilePageOutput.sfsReportingRecordsMobileInput = recordsMobileInput;
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//csmng/SFSReportingRecords", recordsMobileInput, recordsMobilePageOutput);
    }

    @Override
    protected final String getSubmitButtonText() {
        return this.getResources().getString(2131100975);
    }

    /**
     * Stores the company list and the page input for later use: createContentView reads
     * companyOutput, and getHowToType reads the operationType copied here. pageBean must be
     * non-null, since its operationType is read.
     */
    @Override
    public final void applySavedData(BaseOutputBean companyBean, BaseOutputBean pageBean) {
        companyOutput = (DTSCompanyListFirmMobileModelOutput) companyBean;
        pageInput = (CorporateCashManagementPageInput) pageBean;
        operationType = pageInput.operationType;
    }

    /**
     * Calls the base first, then shows or hides the submit button according to companyChanged.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        if (companyChanged) {
            showSubmitButton();
        } else {
            hideSubmitButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SFS.ordinal()) {
                Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                if (selectedItem != null) {
                    companySelector.setDataObject(selectedItem);
                    // The text is mainFirmNum, then " / ", then nameText, so firm 1042 named Alpha
                    // shows "1042 / Alpha". The index cast expects SessionStore to hold an Integer
                    // under that key.
                    companySelector.setValueText(((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / " + ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).nameText);
                    companySelector.setSelectedIndex((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
                    // The submit button is shown here directly, because onLayoutReady checks
                    // companyChanged only when it runs. loadReportTypes then resets the supplier
                    // and reloads the combos for the new company.
                    showSubmitButton();
                    loadReportTypes((DTSCompanyListFirmMobileOutput) companySelector.getDataObject());
                }
                // Returns after the company code whether or not an item was found, so the vendor
                // check is skipped.
                return;
            }
            if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_SFS.ordinal()) {
                Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                if (selectedItem != null) {
                    supplierPicker.setDataObject(selectedItem);
                    // The picker shows the dealer's contractId; onSubmit sends the picker's value
                    // as bayiKodu when it is non-empty.
                    supplierPicker.setText(((CashManagementDealerMobileOutput) selectedItem).contractId);
                }
            }
        }

    }
}
