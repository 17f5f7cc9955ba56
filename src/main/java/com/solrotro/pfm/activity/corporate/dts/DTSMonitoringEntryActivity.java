/*
 * Builds and runs the entry form for a DTS monitoring search: firm, list type, status, an optional
 * vendor and a date range. applySavedData must run before createContentView and getHowToType,
 * because those read entryPickerItemsOutput and pageDataToSave without checks. createContentView
 * fills the selectors from entryPickerItemsOutput and wires their click handlers. Firm and vendor
 * are picked on other pages, and onActivityResult reads their answers back from SessionStore.
 * onSubmit packs the current selections into a DTSMonitoringRecordMobileInput and starts one of
 * two services, chosen by pageDataToSave.isFirm.
 */
package com.solrotro.pfm.activity.corporate.dts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DTSMonitoringMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSMonitoringRecordMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSMonitoringEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.CallerTransactionKeys;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Each selector keeps its chosen item as a data object and its visible label as value text, and
 * onSubmit reads only the data objects.
 */
public class DTSMonitoringEntryActivity extends BaseTransactionActivity {
    private LinearLayout rootLayout;
    SelectorView firmSelector = null;
    SelectorView listTypeSelector = null;
    private SelectorView statusSelector = null;
    private PickerView vendorPicker = null;
    private DateRangePickerView dateRangePicker = null;
    /**
     * Set in onActivityResult from SessionStore's SELECTED_INDEX when a vendor is returned; -1
     * until then.
     */
    private int vendorIndex = -1;
    /**
     * Supplies the firm list, list types, status entries and the default start and end dates that
     * createContentView loads into the form.
     */
    private DTSMonitoringEntryMobileOutput entryPickerItemsOutput = null;
    /**
     * Its isFirm flag picks the service path, the operation type and the how-to type.
     */
    private DTSMonitoringMobilePageOutput pageDataToSave = null;

    @Override
    public final void applySavedData(BaseOutputBean obj, BaseOutputBean obj2) {
        // Both casts throw ClassCastException if the saved beans are of any other type.
        this.entryPickerItemsOutput = (DTSMonitoringEntryMobileOutput) obj;
        this.pageDataToSave = (DTSMonitoringMobilePageOutput) obj2;
    }

    @Override
    protected final void onPageResume() {
        // 19: always hidden + adjust resize, 35: always hidden + adjust pan
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    public final IntValued getHowToType() {
        // Reads pageDataToSave, so it relies on applySavedData having run first.
        if (this.pageDataToSave.isFirm) {
            return HowToType.HowToTypeDTSSupplier;
        }
        return HowToType.HowToTypeDTSCompany;
    }

    @Override
    protected final void onSubmit() {
        // With no firm chosen, submit returns at once and sends nothing; this is the only field
        // checked here.
        if (this.firmSelector.getDataObject() == null) {
            return;
        }
        String str;
        OperationRecordsMobilePageOutput operationRecordsMobilePageOutput = new OperationRecordsMobilePageOutput();
        // The supplier path and the corporate company path differ in both service name and
        // operationType, and the two are set together so the output bean matches the request.
        if (this.pageDataToSave.isFirm) {
            str = "cs//csmng/DTSGetRecordResultCorp";
            operationRecordsMobilePageOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeDTSForSupplier;
        } else {
            str = "cs//csmng/DTSGetRecordResult";
            operationRecordsMobilePageOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeDTSForCorporateCompany;
        }
        DTSMonitoringRecordMobileInput dTSMonitoringRecordMobileInput = new DTSMonitoringRecordMobileInput();
        dTSMonitoringRecordMobileInput.firstRequest = true;
        dTSMonitoringRecordMobileInput.selectedFirm = ((DTSCompanyListFirmMobileOutput) this.firmSelector.getDataObject()).itemValue;
        dTSMonitoringRecordMobileInput.nyStartDate = this.dateRangePicker.firstPicker.getValue();
        dTSMonitoringRecordMobileInput.nyEndDate = this.dateRangePicker.secondPicker.getValue();
        // List type and status are sent by displayValue, while the screen shows getTextItemToShow,
        // so labels can change without changing the request.
        dTSMonitoringRecordMobileInput.selectedListType = ((ComboItem) this.listTypeSelector.getDataObject()).displayValue;
        dTSMonitoringRecordMobileInput.selectedStatus = ((ComboItem) this.statusSelector.getDataObject()).displayValue;
        // The vendor is optional: with no vendor picked, nyVendorCode is sent as null.
        if (null != this.vendorPicker.getValue()) {
            dTSMonitoringRecordMobileInput.nyVendorCode = this.vendorPicker.getValue();
        } else {
            dTSMonitoringRecordMobileInput.nyVendorCode = null;
        }
        // The navigator gets a WeakReference to this activity along with the request and the
        // prepared output bean.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish(str, (BaseInputBean) dTSMonitoringRecordMobileInput, (BaseOutputBean) operationRecordsMobilePageOutput);
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        // The layout is inflated into a new LinearLayout that is returned as the content view, so
        // every findViewById below searches that root.
        View.inflate(this, R.layout.corporate_cm_dts_monitoring_entry, this.rootLayout);
        this.firmSelector = (SelectorView) this.rootLayout.findViewById(R.id.dts_firm_selector);
        this.listTypeSelector = (SelectorView) this.rootLayout.findViewById(R.id.dts_list_type_selector);
        this.statusSelector = (SelectorView) this.rootLayout.findViewById(R.id.dts_status_selector);
        this.dateRangePicker = (DateRangePickerView) this.rootLayout.findViewById(R.id.corporateDateRangePickerView);
        this.vendorPicker = (PickerView) this.rootLayout.findViewById(R.id.dts_vendor_selector);
        // The vendor button builds a dealer list request from the selected firm's main and sub
        // firm numbers and item value, with operation "DTS". It also stores dtsCallerKey in
        // SessionStore so the vendor page can tell which screen called it.
        this.vendorPicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            @Override
            public final void onButtonClicked() {
                DTSCompanyListFirmMobileOutput dTSCompanyListFirmMobileOutput = (DTSCompanyListFirmMobileOutput) DTSMonitoringEntryActivity.this.firmSelector.getDataObject();
                DealerListMobileInput dealerListMobileInput = new DealerListMobileInput();
                dealerListMobileInput.mainFirmValue = dTSCompanyListFirmMobileOutput.mainFirmNum;
                dealerListMobileInput.subFirmValue = dTSCompanyListFirmMobileOutput.subFirmNum;
                dealerListMobileInput.selectedFirm = dTSCompanyListFirmMobileOutput.itemValue;
                dealerListMobileInput.firstRequest = true;
                dealerListMobileInput.operation = "DTS";
                SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.dtsCallerKey);
                new AccountDetailNavigator(new WeakReference(DTSMonitoringEntryActivity.this)).launchServiceAndFinish("cs//common/cmvendorselection", (BaseInputBean) dealerListMobileInput, (BaseOutputBean) null);
            }
        });
        DTSMonitoringEntryMobileOutput dTSMonitoringEntryMobileOutput = this.entryPickerItemsOutput;
        // The firm selector keeps the whole firm list model as its source; the firm click handler
        // casts it back to DTSCompanyListFirmMobileModelOutput.
        this.firmSelector.setDataSource(dTSMonitoringEntryMobileOutput.firmList);
        // A single firm is selected automatically
        if (null != dTSMonitoringEntryMobileOutput.firmList && 1 == dTSMonitoringEntryMobileOutput.firmList.companyMobileList.size()) {
            // The single firm is also stored under SELECTED_ITEM, the same key onActivityResult
            // reads, so both paths leave SessionStore holding the chosen firm.
            SessionStore.put(CardSelectionKeys.SELECTED_ITEM, dTSMonitoringEntryMobileOutput.firmList.companyMobileList.get(0));
            this.firmSelector.setDataObject(dTSMonitoringEntryMobileOutput.firmList.companyMobileList.get(0));
            this.firmSelector.setSelectedIndex(0);
            SelectorView selectorView = this.firmSelector;
            StringBuilder stringBuilder = new StringBuilder();
            // The label is mainFirmNum, " / ", nameText; a firm with number 1234 named ABC shows
            // as "1234 / ABC".
            stringBuilder.append(((DTSCompanyListFirmMobileOutput) this.firmSelector.getDataObject()).mainFirmNum.toString());
            stringBuilder.append(" / ");
            stringBuilder.append(((DTSCompanyListFirmMobileOutput) this.firmSelector.getDataObject()).nameText);
            selectorView.setValueText(stringBuilder.toString());
            // The vendor picker is made visible only once a firm is known, here and after a firm
            // comes back in onActivityResult.
            this.vendorPicker.setVisibility(View.VISIBLE);
        }
        this.firmSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The company selection page gets the full firm list and the current choice. Its
                // request code comes from NavigationTarget.findRequestCode, and the result is
                // handled by the COMPANY_SELECTION_REQ_CODE_DTS branch of onActivityResult.
                DTSCompanyListFirmMobileModelOutput dTSCompanyListFirmMobileModelOutput = (DTSCompanyListFirmMobileModelOutput) DTSMonitoringEntryActivity.this.firmSelector.getDataSource();
                CMCompanySelectionPageInitializationParameters cMCompanySelectionPageInitializationParameters = new CMCompanySelectionPageInitializationParameters();
                cMCompanySelectionPageInitializationParameters.dataSource = dTSCompanyListFirmMobileModelOutput;
                cMCompanySelectionPageInitializationParameters.dataObject = DTSMonitoringEntryActivity.this.firmSelector.getDataObject();
                cMCompanySelectionPageInitializationParameters.callerTransaction = CallerTransactionKeys.dtsCallerKey;
                new AccountDetailNavigator(new WeakReference(DTSMonitoringEntryActivity.this)).navigateToPage("cs//common/cmcompanyselection4", cMCompanySelectionPageInitializationParameters, null, NavigationTarget.findRequestCode("cs//common/cmcompanyselection4"));
            }
        });
        // Server combo entries are copied into fresh ComboItems, which ComboPickerDialog and
        // selectInitialItem work on.
        this.listTypeSelector.setDataSource(toComboItems(this.entryPickerItemsOutput.listTypeList));
        this.listTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Focus is cleared under contentLayout before the dialog opens.
                BaseTransactionActivity.clearFocusOnlyComponents(DTSMonitoringEntryActivity.this.findViewById(R.id.contentLayout));
                ComboPickerDialog comboPickerDialog = new ComboPickerDialog(DTSMonitoringEntryActivity.this, (List) DTSMonitoringEntryActivity.this.listTypeSelector.getDataSource());
                comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int i, Object obj) {
                        // Label and data object are set together; onSubmit reads only the data
                        // object, so setting the label alone would not change what is sent.
                        DTSMonitoringEntryActivity.this.listTypeSelector.setValueText(((ComboItem) obj).getTextItemToShow());
                        DTSMonitoringEntryActivity.this.listTypeSelector.setDataObject((ComboItem) obj);
                    }
                });
                comboPickerDialog.show();
            }
        });
        // Pre-selects the first list type the server flagged as selected.
        selectInitialItem(this.listTypeSelector, (List) this.listTypeSelector.getDataSource());
        setupStatusSelector(this.entryPickerItemsOutput);
        DTSMonitoringEntryMobileOutput dTSMonitoringEntryMobileOutput2 = this.entryPickerItemsOutput;
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Server dates are day/month/year strings parsed with Locale.ENGLISH, so the result does
        // not depend on the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            // If either date fails to parse, control jumps to the catch. The pickers, dialog
            // locale, past-date setting and order validator are then set up only when both dates
            // parse.
            instance.setTime(simpleDateFormat.parse(dTSMonitoringEntryMobileOutput2.nyStartDate));
            this.dateRangePicker.initFirstPicker(this, instance);
            instance2.setTime(simpleDateFormat.parse(dTSMonitoringEntryMobileOutput2.nyEndDate));
            this.dateRangePicker.initSecondPicker(this, instance2);
            this.dateRangePicker.setText(dTSMonitoringEntryMobileOutput2.nyStartDate, dTSMonitoringEntryMobileOutput2.nyEndDate);
            DateRangePickerView dateRangePickerView = this.dateRangePicker;
            Locale locale = null;
            // The date dialogs use the stored languagePref as their locale and fall back to "tr"
            // when it is empty or missing.
            String string = PreferenceStore2.getString3(this, "languagePref");
            if (!TextUtils.isEmpty(string)) {
                locale = new Locale(string);
            } else {
                locale = new Locale("tr");
            }
            dateRangePickerView.firstPicker.initDialog(this, instance, locale);
            dateRangePickerView.secondPicker.initDialog(this, instance2, locale);
            // Both pickers accept dates before today.
            this.dateRangePicker.setEnablePastDates(true, true);
            ViewWithErrorView errorView = this.dateRangePicker;
            // The validator reports err_secondrangedateinvalid against the range. The validators
            // list is created on first use, so earlier validators on the view are kept and this
            // one is added to them.
            DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(R.string.err_secondrangedateinvalid));
            if (errorView.validators == null) {
                errorView.validators = new ArrayList<>();
            }
            errorView.validators.add(dateOrderValidator);
        } catch (ParseException e) {
        }
        return this.rootLayout;
    }

    /**
     * Works like the list type setup, except that status names are trimmed before any of them is
     * shown.
     */
    private void setupStatusSelector(DTSMonitoringEntryMobileOutput dTSMonitoringEntryMobileOutput) {
        this.statusSelector.setDataSource(toComboItems(dTSMonitoringEntryMobileOutput.entryTypeList));
        // Trimming changes the new ComboItems in place, after toComboItems has copied them, so the
        // server output is left as it was.
        for (ComboItem comboItem : (List<ComboItem>) this.statusSelector.getDataSource()) {
            comboItem.setDisplayName(comboItem.displayName.trim());
        }
        this.statusSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(DTSMonitoringEntryActivity.this.findViewById(R.id.contentLayout));
                ComboPickerDialog comboPickerDialog = new ComboPickerDialog(DTSMonitoringEntryActivity.this, (List) DTSMonitoringEntryActivity.this.statusSelector.getDataSource());
                comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int i, Object obj) {
                        DTSMonitoringEntryActivity.this.statusSelector.setValueText(((ComboItem) obj).getTextItemToShow());
                        DTSMonitoringEntryActivity.this.statusSelector.setDataObject((ComboItem) obj);
                    }
                });
                comboPickerDialog.show();
            }
        });
        selectInitialItem(this.statusSelector, (List) this.statusSelector.getDataSource());
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK; cancelled or failed returns change nothing.
        if (i2 == -1) {
            // Requests launched through NavigationTarget.findRequestCode only reach this branch if
            // that code equals this enum ordinal.
            if (i == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_DTS.ordinal()) {
                // The chosen firm is read from SessionStore's SELECTED_ITEM and labelled in the
                // same "mainFirmNum / nameText" form as the single-firm case.
                this.firmSelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                SelectorView selectorView = this.firmSelector;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(((DTSCompanyListFirmMobileOutput) this.firmSelector.getDataObject()).mainFirmNum.toString());
                stringBuilder.append(" / ");
                stringBuilder.append(((DTSCompanyListFirmMobileOutput) this.firmSelector.getDataObject()).nameText);
                selectorView.setValueText(stringBuilder.toString());
                this.vendorPicker.setVisibility(View.VISIBLE);
                // Returning here keeps a firm result from also being checked against the vendor
                // request code.
                return;
            }
            if (i == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_DTS.ordinal()) {
                // Both the vendor's index and its item come from SessionStore, and the picker
                // shows the vendor's contractId.
                this.vendorIndex = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
                this.vendorPicker.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                this.vendorPicker.setText(((CashManagementDealerMobileOutput) this.vendorPicker.getDataObject()).contractId);
            }
        }
    }

    /**
     * Selects the first item whose selectedItem flag is set, and z stops the loop after it. Flags
     * false, true, true select index 1. An empty list, or one with no flag set, leaves the
     * selector unchanged.
     */
    private static void selectInitialItem(SelectorView selectorView, List<ComboItem> list) {
        boolean z = false;
        for (int i = 0; !z && list.size() > i; i++) {
            ComboItem comboItem = (ComboItem) list.get(i);
            if (comboItem.selectedItem) {
                z = true;
                selectorView.setSelectedIndex(i);
                selectorView.setDataObject(comboItem);
                selectorView.setValueText(comboItem.getTextItemToShow());
            }
        }
    }

    /**
     * Copies display name, display value, label text and selected flag from each ComboOutputData,
     * keeping the list order. Any element of another type throws ClassCastException.
     */
    private static ArrayList toComboItems(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(((ComboOutputData) list.get(i)).displayName);
            comboItem.setDisplayValue(((ComboOutputData) list.get(i)).displayValue);
            comboItem.setLabelText(((ComboOutputData) list.get(i)).labelText);
            comboItem.setSelectedItem(((ComboOutputData) list.get(i)).selectedItem);
            arrayList.add(comboItem);
        }
        return arrayList;
    }
}
