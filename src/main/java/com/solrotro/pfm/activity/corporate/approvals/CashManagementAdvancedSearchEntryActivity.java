/*
 * Builds a cash management advanced search form whose fields depend on the chosen operation type,
 * then submits a type-specific search. createContentView fills the operation type picker from
 * entryOutput, which applySavedData must set first. Picking a type resets the fields below it and
 * runs a preparatory service call, and that call's success callback reveals and wires the company,
 * list type, date range, vendor and submit controls. A company chosen in CompanyListComboDialog
 * comes back through onCompanySelected into onActivityResult, keyed by a REQUEST_CODE ordinal, and
 * the chosen item is read from SessionStore. The submit listener then copies the selectors' data
 * objects and dates into an input bean and either launches a service with a result binding or
 * opens a result page and finishes.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CompanyPickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.dts.DTSMonitoringRecordMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayRollEntryInput;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals.SfsApprovalAllRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals.GarantiDiscountAdvanceSearchAllRecordsMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftFileSelectMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementAdvanceSearchEntryOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementAdvanceSearchTypeMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CallerTransactionKeys;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.CompanyListComboDialog;
import app.core.DtsBinding;
import app.core.GarantiDiscountSupplierMonitoringBinding2;
import app.core.IntValued;
import app.core.MoneyTransfersEftEntryBinding;
import app.core.MoneyTransfersEftFileListBinding;
import app.core.PayrollRecordMonitorEntryMobileSpec;
import app.core.PayrollFileListType;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SfsBinding;
import app.core.SwiftBinding;
import app.core.SwiftFileListBinding;
import app.core.AccountDetailNavigator;

public class CashManagementAdvancedSearchEntryActivity extends BaseTransactionActivity implements CompanyListComboDialog.Listener {

    /**
     * Holds the start and end dates. The submit branches read them through firstPicker and
     * secondPicker without checking them, and the loop in the type listener hides this view until
     * a type's preparatory call succeeds.
     */
    DateRangePickerView dateRangePicker;
    /**
     * Dialog listing every search type from entryOutput. It is built once in createContentView
     * over the same list object the operation type selector uses as its data source.
     */
    private ComboPickerDialog operationTypePicker;
    ComboPickerDialog listPicker;
    /**
     * Parent of the form fields. The type change loop starts at child index 1, so the first child
     * stays visible and untouched while every later child is hidden and reset.
     */
    LinearLayout contentLayout = null;
    /**
     * Set only by applySavedData. It supplies searchTypes, companyList, approvalStatuses,
     * listTypes and optionsForListType. createContentView dereferences it, so it must be set
     * before the content view is built.
     */
    private CashManagementAdvanceSearchEntryOutput entryOutput = null;
    /**
     * Its data object is the chosen firm. For SEARCH_TYPE_PAY_ROLL, SEARCH_TYPE_EFT_HAVALE_CODE
     * and SEARCH_TYPE_SWIFT_CODE, onActivityResult and submit treat it as
     * CashManagementCompanyListMobileOutput. For SEARCH_TYPE_DTS, SEARCH_TYPE_SFS and
     * SEARCH_TYPE_TFS they treat it as DTSCompanyListFirmMobileOutput. The two sides must stay
     * matched.
     */
    SelectorView companySelector = null;
    SelectorView operationTypeSelector = null;
    /**
     * Its data object is a ComboItem. Submit sends that item's displayValue as the status or list
     * type code.
     */
    SelectorView listTypeSelector = null;
    /**
     * Dealer code field for the DTS, SFS and TFS searches. It is filled from SessionStore in the
     * vendor branches of onActivityResult, and submit reads its text value.
     */
    CompanyPickerView vendorSelector = null;
    /**
     * The form's own submit control. isSubmitButtonHidden returns true, so searches start from
     * this button's listener.
     */
    private Button submitButton2 = null;
    /**
     * Index last chosen in the DTS list type dialog, or -1 before any choice. The dialog is
     * rebuilt on every tap, and this field carries the previous choice into the new instance.
     */
    int listTypeIndex = -1;
    /**
     * Rebuilt on each tap of the list type selector after a DTS firm is chosen, so it always
     * reflects the current data source.
     */
    ComboPickerDialog listTypePicker = null;

    /**
     * The cast assumes the saved state is a CashManagementAdvanceSearchEntryOutput; any other type
     * throws ClassCastException. The session state argument is not read.
     */
    @Override
    public final void applySavedData(BaseOutputBean savedState, BaseOutputBean sessionState) {
        entryOutput = (CashManagementAdvanceSearchEntryOutput) savedState;
    }

    /**
     * Keeps the soft keyboard hidden on entry. On phones the window resizes around the keyboard,
     * and on tablets it pans instead.
     */
    @Override
    protected final void onPageResume() {
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Builds the form, fills the operation type choices, and attaches the listeners that drive
     * every later step. Only the operation type selector is wired here; the other fields get their
     * listeners when a type's service call succeeds.
     */
    @Override
    public final View createContentView() {
        // The layout is inflated with no parent. The base activity receives the returned view and
        // places it.
        View v = getLayoutInflater().inflate(R.layout.corporate_cm_advanced_search, null);
        contentLayout = (LinearLayout) v.findViewById(R.id.contentLayout);
        operationTypeSelector = (SelectorView) v.findViewById(R.id.operation_type_selector);
        // Each search type becomes a ComboItem whose name and label are its explanation and whose
        // value is its code. The type listener and the submit listener compare that code against
        // the SEARCH_TYPE_* strings. For example, a type with code "SEARCH_TYPE_DTS" gives an item
        // with displayValue "SEARCH_TYPE_DTS", which selects the DTS branches.
        List<CashManagementAdvanceSearchTypeMobileOutput> searchTypes = entryOutput.searchTypes;
        List searchTypeItems = new ArrayList<ComboItem>();
        for (int i = 0; i < searchTypes.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(searchTypes.get(i).explanation);
            item.setDisplayValue(searchTypes.get(i).code);
            item.setLabelText(searchTypes.get(i).explanation);
            searchTypeItems.add(item);
        }
        operationTypeSelector.setDataSource(searchTypeItems);
        // The dialog gets the selector's data source list, so the index it reports matches the
        // order of searchTypes.
        operationTypePicker = new ComboPickerDialog(this,
                (List) operationTypeSelector.getDataSource());
        // Reacts to a type choice. It stores the choice, and unless the same type is being picked
        // again with its fields already shown, it resets the form and starts that type's
        // preparatory service call.
        operationTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                // Read before the selector is overwritten, so the new choice can be compared with
                // the old one.
                ComboItem previousItem = (ComboItem) operationTypeSelector.getDataObject();
                operationTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                operationTypeSelector.setDataObject(selectedObject);
                // The same type picked again keeps its fields, unless its load has not shown them.
                if (previousItem == null || previousItem.displayValue == null || companySelector.getVisibility() != View.VISIBLE
                        || !previousItem.displayValue.equals(((ComboItem) selectedObject).displayValue)) {
                    // Hide and reset every field below the operation type selector
                    for (int i = 1; i < contentLayout.getChildCount(); i++) {
                        contentLayout.getChildAt(i).setVisibility(View.GONE);
                        // Only SelectorView children lose their click listener, value and
                        // validators. Other children are just hidden, so whatever state they hold
                        // remains until a later step resets it.
                        if (contentLayout.getChildAt(i) instanceof SelectorView) {
                            ((SelectorView) contentLayout.getChildAt(i)).setOnClickListener(null);
                            ((SelectorView) contentLayout.getChildAt(i)).clear();
                            ((SelectorView) contentLayout.getChildAt(i)).clearValidators();
                        }
                    }
                    // This is the object just stored from selectedObject. The branches below test
                    // its code in turn, and each branch returns after launching its call.
                    ComboItem selectedItem = ((ComboItem) operationTypeSelector.getDataObject());
                    // Payroll sends an empty PayRollEntryInput. When the call succeeds, the
                    // company, list type, date range and submit fields appear together, and their
                    // choices come from entryOutput rather than from the call's result.
                    if ("SEARCH_TYPE_PAY_ROLL".equals(selectedItem.displayValue)) {
                        PayRollEntryInput input = new PayRollEntryInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new PayrollRecordMonitorEntryMobileSpec(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        companySelector.setVisibility(View.VISIBLE);
                                        listTypeSelector.setVisibility(View.VISIBLE);
                                        dateRangePicker.setVisibility(View.VISIBLE);
                                        submitButton2.setVisibility(View.VISIBLE);
                                        // Clears any earlier firm and shows the placeholder text.
                                        // Submit will not proceed while the data object is null.
                                        companySelector.setDataObject((Object) null);
                                        companySelector.setValueText(getResources().getString(R.string.Common_Select));
                                        // Rebuilds the company list from entryOutput on every tap,
                                        // then opens the dialog with the payroll request code.
                                        // onActivityResult's payroll branch uses that code to show
                                        // the firm as "mainFirmNum / nameText".
                                        companySelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));
                                                CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                        CashManagementAdvancedSearchEntryActivity.this,
                                                        (List) companySelector.getDataSource());
                                                companySelectorDialog.setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_PAYROLL.ordinal());
                                                companySelectorDialog.show();
                                            }
                                        });
                                        // Payroll uses approvalStatuses as list type choices.
                                        // preselectItem is given a second list built from the same
                                        // data, so the preselected object matches its data source
                                        // entry in content but is a separate instance. Submit
                                        // reads only its displayValue.
                                        listTypeSelector.setDataSource(buildComboItems(entryOutput.approvalStatuses));
                                        CashManagementAdvancedSearchEntryActivity.this.preselectItem(listTypeSelector,
                                                CashManagementAdvancedSearchEntryActivity.this
                                                        .buildComboItems(entryOutput.approvalStatuses));
                                        // The dialog is created once per successful load and
                                        // shares the selector's data source. Choosing an item
                                        // stores it as the list type data object.
                                        final ComboPickerDialog listPicker = new ComboPickerDialog(
                                                CashManagementAdvancedSearchEntryActivity.this,
                                                (List) listTypeSelector.getDataSource());
                                        listPicker
                                                .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                                    @Override
                                                    public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                                                        listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                                                        listTypeSelector.setDataObject(selectedObject);
                                                    }
                                                });
                                        // Opens the dialog built above. A later successful load
                                        // replaces this listener with one that opens a newly built
                                        // dialog.
                                        listTypeSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                listPicker.show();
                                            }
                                        });
                                    }
                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        // Stops here so the later type checks are not evaluated for a payroll
                        // choice.
                        return;
                    }
                    // DTS shows only the company selector at this step. The list type, date range,
                    // vendor field and submit button are revealed by setupDtsCompanyPicker after a
                    // firm comes back in onActivityResult.
                    if ("SEARCH_TYPE_DTS".equals(selectedItem.displayValue)) {
                        BaseGsonInput input = new BaseGsonInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new DtsBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        // Clears any value left from an earlier type before the
                                        // field is shown again.
                                        companySelector.clear();
                                        companySelector.setVisibility(View.VISIBLE);
                                        // The DTS, SFS and TFS loads relabel the company field.
                                        // The payroll, EFT and SWIFT loads instead set placeholder
                                        // value text.
                                        companySelector.setLabelText(getResources().getString(R.string.Common_COMPANY));
                                        companySelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));
                                                CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                        CashManagementAdvancedSearchEntryActivity.this,
                                                        (List) companySelector.getDataSource());
                                                // This request code makes onActivityResult read the
                                                // firm as a DTSCompanyListFirmMobileOutput and then
                                                // call setupDtsCompanyPicker.
                                                companySelectorDialog.setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_DTS.ordinal());
                                                companySelectorDialog.show();
                                            }
                                        });
                                    }
                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // SFS also shows only the company field here. Its data source is set right
                    // away and rebuilt on each tap. Choosing a firm triggers a second SfsBinding
                    // call in onActivityResult, and that call reveals and fills the remaining
                    // fields.
                    if ("SEARCH_TYPE_SFS".equals(selectedItem.displayValue)) {
                        BaseGsonInput input = new BaseGsonInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new SfsBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        companySelector.clear();
                                        companySelector.setVisibility(View.VISIBLE);
                                        companySelector.setLabelText(getResources().getString(R.string.Common_COMPANY));
                                        companySelector.setDataSource(buildComboItems(entryOutput.companyList));
                                        companySelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));
                                                CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                        CashManagementAdvancedSearchEntryActivity.this,
                                                        (List) companySelector.getDataSource());
                                                // Routes the choice to onActivityResult's SFS
                                                // branch, which runs the follow-up load.
                                                companySelectorDialog.setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SFS.ordinal());
                                                companySelectorDialog.show();
                                            }
                                        });
                                    }
                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // Follows the same steps as payroll, with MoneyTransfersEftEntryBinding as the
                    // preparatory call and the THE request code for the company choice.
                    if ("SEARCH_TYPE_EFT_HAVALE_CODE".equals(selectedItem.displayValue)) {
                        BaseGsonInput input = new BaseGsonInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new MoneyTransfersEftEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        companySelector.setVisibility(View.VISIBLE);
                                        listTypeSelector.setVisibility(View.VISIBLE);
                                        dateRangePicker.setVisibility(View.VISIBLE);
                                        submitButton2.setVisibility(View.VISIBLE);
                                        companySelector.setDataObject((Object) null);
                                        companySelector.setValueText(getResources().getString(R.string.Common_Select));
                                        companySelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));

                                                CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                        CashManagementAdvancedSearchEntryActivity.this,
                                                        (List) companySelector.getDataSource());
                                                // The THE code routes the firm to the branch that
                                                // casts it to CashManagementCompanyListMobileOutput,
                                                // as the EFT submit branch expects.
                                                companySelectorDialog.setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_THE.ordinal());
                                                companySelectorDialog.show();
                                            }
                                        });
                                        // As with payroll, the list type choices come from
                                        // approvalStatuses, and the first flagged item is
                                        // preselected.
                                        listTypeSelector.setDataSource(buildComboItems(entryOutput.approvalStatuses));
                                        CashManagementAdvancedSearchEntryActivity.this.preselectItem(listTypeSelector,
                                                CashManagementAdvancedSearchEntryActivity.this
                                                        .buildComboItems(entryOutput.approvalStatuses));
                                        final ComboPickerDialog listPicker = new ComboPickerDialog(
                                                CashManagementAdvancedSearchEntryActivity.this,
                                                (List) listTypeSelector.getDataSource());
                                        listPicker
                                                .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                                    @Override
                                                    public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                                                        listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                                                        listTypeSelector.setDataObject(selectedObject);
                                                    }
                                                });
                                        listTypeSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                listPicker.show();
                                            }
                                        });
                                    }

                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // Follows the same steps as payroll, with SwiftBinding as the preparatory call
                    // and the SWIFT request code for the company choice.
                    if ("SEARCH_TYPE_SWIFT_CODE".equals(selectedItem.displayValue)) {
                        BaseGsonInput input = new BaseGsonInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new SwiftBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        companySelector.setVisibility(View.VISIBLE);
                                        listTypeSelector.setVisibility(View.VISIBLE);
                                        dateRangePicker.setVisibility(View.VISIBLE);
                                        submitButton2.setVisibility(View.VISIBLE);
                                        companySelector.setDataObject((Object) null);
                                        companySelector.setValueText(getResources().getString(R.string.Common_Select));
                                        companySelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));

                                                CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                        CashManagementAdvancedSearchEntryActivity.this,
                                                        (List) companySelector.getDataSource());
                                                // Routes the firm to the SWIFT branch of
                                                // onActivityResult, which shows it as "mainFirmNum /
                                                // nameText".
                                                companySelectorDialog.setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SWIFT.ordinal());
                                                companySelectorDialog.show();
                                            }
                                        });
                                        // SWIFT also uses approvalStatuses, so the list type codes
                                        // it submits come from the same set as payroll and EFT.
                                        listTypeSelector.setDataSource(buildComboItems(entryOutput.approvalStatuses));
                                        CashManagementAdvancedSearchEntryActivity.this.preselectItem(listTypeSelector,
                                                CashManagementAdvancedSearchEntryActivity.this
                                                        .buildComboItems(entryOutput.approvalStatuses));
                                        final ComboPickerDialog listPicker = new ComboPickerDialog(
                                                CashManagementAdvancedSearchEntryActivity.this,
                                                (List) listTypeSelector.getDataSource());
                                        listPicker
                                                .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                                    @Override
                                                    public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                                                        listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                                                        listTypeSelector.setDataObject(selectedObject);
                                                    }
                                                });
                                        listTypeSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                listPicker.show();
                                            }
                                        });

                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // TFS shows the company field and then calls updateFieldVisibility, which also
                    // shows the list type, date range, vendor and submit fields. The list type
                    // selector was cleared by the reset loop, so it stays empty and unresponsive
                    // until a firm is chosen and onActivityResult's TFS branch wires it.
                    if ("SEARCH_TYPE_TFS".equals(selectedItem.displayValue)) {
                        BaseGsonInput input = new BaseGsonInput();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new GarantiDiscountSupplierMonitoringBinding2(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean result) {
                                                companySelector.clear();
                                                companySelector.setVisibility(View.VISIBLE);
                                                companySelector.setLabelText(getResources().getString(R.string.Common_COMPANY));
                                                companySelector.setDataSource(buildComboItems(entryOutput.companyList));
                                                companySelector.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                        // Unlike the other types, the data source is not
                                                        // rebuilt on each tap. The dialog uses the list set
                                                        // when the TFS load succeeded.
                                                        CompanyListComboDialog companySelectorDialog = new CompanyListComboDialog(
                                                                CashManagementAdvancedSearchEntryActivity.this,
                                                                (List) companySelector.getDataSource());
                                                        companySelectorDialog
                                                                .setRequestCode(REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_TFS.ordinal());
                                                        companySelectorDialog.show();
                                                    }
                                                });
                                                // Reveals the TFS fields as soon as the preparatory
                                                // call succeeds, before any firm is chosen.
                                                updateFieldVisibility();
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                }
            }
        });
        // Clears focus from focus-only components before the dialog opens.
        operationTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                operationTypePicker.show();
            }
        });

        // These fields are looked up after the type listener that uses them is attached. That
        // listener runs only on a later tap, by which time they are set.
        companySelector = (SelectorView) v.findViewById(R.id.company_selector);
        vendorSelector = (CompanyPickerView) v.findViewById(R.id.vendor_selector);
        listTypeSelector = (SelectorView) v.findViewById(R.id.list_type_selector);
        dateRangePicker = (DateRangePickerView) v.findViewById(R.id.corporateDateRangePickerView);
        // The pickers get the session calendar only when a session with user info exists;
        // otherwise they receive null.
        dateRangePicker.initFirstPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
                ? SessionManager.getInstance().getCalendar() : null);
        dateRangePicker.initSecondPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
                ? SessionManager.getInstance().getCalendar() : null);

        submitButton2 = (Button) v.findViewById(R.id.submit_button);
        // Submission needs valid form validators plus a chosen company and list type. The branches
        // below then build an input specific to the chosen type from the same selectors and dates.
        submitButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The company and list type must be chosen before submitting. The branches below
                // read the operation type and dates without null checks.
                if (validateForm() && companySelector.getDataObject() != null
                        && listTypeSelector.getDataObject() != null) {

                    ComboItem selectedItem = ((ComboItem) operationTypeSelector.getDataObject());
                    // The payroll search sends the firm's itemValue, the list type code as the
                    // status, and both dates. The service result goes to the handler below.
                    if ("SEARCH_TYPE_PAY_ROLL".equals(selectedItem.displayValue)) {
                        PayrollRecordMonitorFileSelectInput input = new PayrollRecordMonitorFileSelectInput();
                        input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) companySelector.getDataObject())
                                .itemValue;
                        input.statusTypeTagCode = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        input.startDateItemValue = dateRangePicker.firstPicker.getValue();
                        input.finishDateItemValue = dateRangePicker.secondPicker.getValue();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new PayrollFileListType(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean result) {
                                                // Forwards the file list result to a separate
                                                // success handler built with this activity. That
                                                // handler decides what is shown next.
                                                new CashManagementAdvancedSearchEntryActivity$14(CashManagementAdvancedSearchEntryActivity.this).onSuccess(result);
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // firstRequest marks this as the opening page of results. The vendor code is
                    // copied exactly as typed, even when empty, unlike the SFS and TFS branches,
                    // which skip an empty value.
                    if ("SEARCH_TYPE_DTS".equals(selectedItem.displayValue)) {
                        DTSMonitoringRecordMobileInput input = new DTSMonitoringRecordMobileInput();
                        input.firstRequest = true;
                        input.selectedFirm = ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).itemValue;
                        input.nyStartDate = dateRangePicker.firstPicker.getValue();
                        input.nyEndDate = dateRangePicker.secondPicker.getValue();
                        input.selectedListType = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        input.nyVendorCode = vendorSelector.getValue();
                        // The page output tells the result screen this is a DTS approval listing.
                        // launchServiceAndFinish passes it together with the input to the named
                        // service path.
                        OperationRecordsMobilePageOutput oprOutput = new OperationRecordsMobilePageOutput();
                        oprOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeDTSApproval;
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launchServiceAndFinish("cs//csmng/CorporateCashManagementDTSsearchResult", (BaseInputBean) input,
                                        (BaseOutputBean) oprOutput);
                        return;
                    }
                    // The firm is read as a DTSCompanyListFirmMobileOutput, matching the SFS
                    // branch of onActivityResult that stored it.
                    if ("SEARCH_TYPE_SFS".equals(selectedItem.displayValue)) {
                        SfsApprovalAllRecordsMobileInput input = new SfsApprovalAllRecordsMobileInput();
                        input.baslangicTarihi = dateRangePicker.firstPicker.getValue();
                        // An empty or null vendor leaves bayiKodu at its default instead of
                        // sending "".
                        if (null != vendorSelector.getValue() && !"".equals(vendorSelector.getValue()))
                            input.bayiKodu = vendorSelector.getValue();
                        input.bitisTarihi = dateRangePicker.secondPicker.getValue();
                        input.kurumSecimi = ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).itemValue;
                        input.nylisteTipi = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        OperationRecordsMobilePageOutput oprOutput = new OperationRecordsMobilePageOutput();
                        oprOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeSFSApproval;
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launchServiceAndFinish("cs//csmng/SFSAdvancedSearchFileList", (BaseInputBean) input,
                                        (BaseOutputBean) oprOutput);
                        return;
                    }
                    // Reads the firm as CashManagementCompanyListMobileOutput, matching the THE
                    // branch of onActivityResult. fromPage is set to the fixed value "O".
                    if ("SEARCH_TYPE_EFT_HAVALE_CODE".equals(selectedItem.displayValue)) {
                        MoneyTransfersEftFileSelectMobileInput input = new MoneyTransfersEftFileSelectMobileInput();
                        input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) companySelector.getDataObject())
                                .itemValue;
                        input.nylisteTipi = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        input.baslangicTarihi = dateRangePicker.firstPicker.getValue();
                        input.bitisTarihi = dateRangePicker.secondPicker.getValue();
                        input.fromPage = "O";
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new MoneyTransfersEftFileListBinding(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean result) {
                                                // Hands the EFT file list result to a separate
                                                // success handler built with this activity.
                                                new CashManagementAdvancedSearchEntryActivity$10(CashManagementAdvancedSearchEntryActivity.this).onSuccess(result);
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                        return;
                    }
                    // Sends the firm, list type code and dates. The result is forwarded to a
                    // separate success handler built with this activity.
                    if ("SEARCH_TYPE_SWIFT_CODE".equals(selectedItem.displayValue)) {
                        SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
                        input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) companySelector.getDataObject())
                                .itemValue;
                        input.listTypeTagCode = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        input.startDateItemValue = dateRangePicker.firstPicker.getValue();
                        input.finishDateItemValue = dateRangePicker.secondPicker.getValue();
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launch(input, new SwiftFileListBinding(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean result) {
                                                new CashManagementAdvancedSearchEntryActivity$12(CashManagementAdvancedSearchEntryActivity.this).onSuccess(result);
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        return;
                    }
                    // Same firm and date handling as DTS. The vendor code is added only when
                    // present, and the page output marks the result screen as a TFS approval
                    // listing.
                    if ("SEARCH_TYPE_TFS".equals(selectedItem.displayValue)) {

                        GarantiDiscountAdvanceSearchAllRecordsMobileInput input = new GarantiDiscountAdvanceSearchAllRecordsMobileInput();
                        input.selectedCompanyValue = ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject())
                                .itemValue;
                        input.selectedEndDate = dateRangePicker.secondPicker.getValue();
                        input.selectedListType = ((ComboItem) listTypeSelector.getDataObject()).displayValue;
                        input.selectedStartDate = dateRangePicker.firstPicker.getValue();
                        if (null != vendorSelector.getValue() && !"".equals(vendorSelector.getValue()))
                            input.selectedVendorCode = vendorSelector.getValue();
                        OperationRecordsMobilePageOutput oprOutput = new OperationRecordsMobilePageOutput();
                        oprOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeTFSApproval;
                        new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                .launchServiceAndFinish("cs//csmng/GarantiDiscountAdvanceSearchAllRecordList", (BaseInputBean) input,
                                        (BaseOutputBean) oprOutput);
                        return;
                    }
                }
            }
        });
        return v;
    }

    /**
     * True hides the base activity's submit action, so submitButton2 is the form's only search
     * trigger.
     */
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * Picks the help content shown for this page.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCashManagementAdvanceSearch;
    }

    /**
     * Makes visible the fields the current operation type uses. It only turns views on and never
     * hides any, so hiding is left to the reset loop in the type listener. It reads the operation
     * type's data object without a null check, so a type must already be chosen.
     */
    public final void updateFieldVisibility() {
        ComboItem selectedItem = ((ComboItem) operationTypeSelector.getDataObject());
        // Payroll, EFT and SWIFT share the same four fields and have no vendor field.
        if ("SEARCH_TYPE_PAY_ROLL".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            listTypeSelector.setVisibility(View.VISIBLE);
            dateRangePicker.setVisibility(View.VISIBLE);
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        if ("SEARCH_TYPE_EFT_HAVALE_CODE".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            listTypeSelector.setVisibility(View.VISIBLE);
            dateRangePicker.setVisibility(View.VISIBLE);
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        if ("SEARCH_TYPE_SWIFT_CODE".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            listTypeSelector.setVisibility(View.VISIBLE);
            dateRangePicker.setVisibility(View.VISIBLE);
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        // DTS reveals only the company field here. setupDtsCompanyPicker shows the rest after a
        // firm is chosen.
        if ("SEARCH_TYPE_DTS".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            return;
        }
        // SFS and TFS also show the vendor field, because their submit branches read a dealer
        // code.
        if ("SEARCH_TYPE_SFS".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            listTypeSelector.setVisibility(View.VISIBLE);
            dateRangePicker.setVisibility(View.VISIBLE);
            vendorSelector.setVisibility(View.VISIBLE);
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        if ("SEARCH_TYPE_EFT_HAVALE_CODE".equals(selectedItem.displayValue)) {
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        if ("SEARCH_TYPE_SWIFT_CODE".equals(selectedItem.displayValue)) {
            submitButton2.setVisibility(View.VISIBLE);
            return;
        }
        if ("SEARCH_TYPE_TFS".equals(selectedItem.displayValue)) {
            companySelector.setVisibility(View.VISIBLE);
            listTypeSelector.setVisibility(View.VISIBLE);
            dateRangePicker.setVisibility(View.VISIBLE);
            vendorSelector.setVisibility(View.VISIBLE);
            submitButton2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps TagMobileOutput entries to ComboItems: tagName becomes the name and label, tagCode the
     * value, and the selected flag carries over. Any other element type throws ClassCastException.
     */
    protected static ArrayList buildTagItems(List frameOutputData) {
        ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
        for (int i = 0; i < frameOutputData.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(((TagMobileOutput) frameOutputData.get(i)).tagName);
            item.setDisplayValue(((TagMobileOutput) frameOutputData.get(i)).tagCode);
            item.setLabelText(((TagMobileOutput) frameOutputData.get(i)).tagName);
            item.selectedItem = ((TagMobileOutput) frameOutputData.get(i)).selected;
            comboItems.add(item);
        }
        return comboItems;
    }

    /**
     * Maps ComboOutputData entries one to one into new ComboItems, keeping their order and
     * selectedItem flag. An empty list gives an empty result, and a null list throws
     * NullPointerException at size().
     */
    protected static ArrayList buildComboItems(List frameOutputData) {
        ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
        for (int i = 0; i < frameOutputData.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(((ComboOutputData) frameOutputData.get(i)).displayName);
            item.setDisplayValue(((ComboOutputData) frameOutputData.get(i)).displayValue);
            item.setLabelText(((ComboOutputData) frameOutputData.get(i)).labelText);
            item.selectedItem = ((ComboOutputData) frameOutputData.get(i)).selectedItem;
            comboItems.add(item);
        }
        return comboItems;
    }

    /**
     * Applies the first item whose selectedItem flag is set and then stops. For flags false, true,
     * true, index 1 is selected and the item at index 2 is not examined. If no item is flagged,
     * the selector keeps whatever it held before.
     */
    protected static void preselectItem(SelectorView pickerView, List<ComboItem> comboItems) {
        boolean selected = false;
        for (int i = 0; selected == false && comboItems.size() > i; i++) {
            ComboItem item = comboItems.get(i);
            if (item.selectedItem) {
                selected = true;
                pickerView.setSelectedIndex(i);
                pickerView.setDataObject(item);
                pickerView.setValueText(item.getTextItemToShow());
            }
        }
    }

    protected final void setupDtsCompanyPicker() {
        // Shows the list type, date range and vendor fields once a DTS company is chosen
        listTypeSelector.setVisibility(View.VISIBLE);
        // DTS takes its list type choices from listTypes, not from approvalStatuses as the
        // payroll, EFT and SWIFT types do. No item is preselected here, so submit waits until the
        // user picks one.
        listTypeSelector.setDataSource(buildComboItems(entryOutput.listTypes));
        listTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // A new dialog on each tap always reflects the current data source. Copying
                // listTypeIndex into it highlights the user's previous choice.
                listTypePicker = new ComboPickerDialog(CashManagementAdvancedSearchEntryActivity.this,
                        (List) listTypeSelector.getDataSource());
                if (listTypeIndex != -1) {
                    listTypePicker.selectedIndex = listTypeIndex;
                }
                listTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                        // Saved so the next dialog instance opens on this choice.
                        listTypeIndex = selectedItemIndex;
                        listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                        listTypeSelector.setDataObject(selectedObject);
                    }
                });
                listTypePicker.show();
            }
        });
        dateRangePicker.setVisibility(View.VISIBLE);
        // Clears the dealer left from any earlier firm or type, so a code from another firm is not
        // submitted.
        vendorSelector.clearText();
        vendorSelector.setDataObject(null);
        vendorSelector.setDataSource(null);
        vendorSelector.setLabelText(getResources().getString(2131105640));
        vendorSelector.setVisibility(View.VISIBLE);
        // Replaces any earlier button listener on the vendor field. The field's picker then opens
        // the dealer lookup for the current firm.
        vendorSelector.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
            @Override
            public void onButtonClicked() {
                // The dealer lookup takes the main firm, sub firm and item value of the selected
                // company. The listener stays on the vendor field when the operation type changes,
                // so with no company chosen the tap does nothing.
                DTSCompanyListFirmMobileOutput selectedCompany = ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject());
                if (selectedCompany == null) {
                    return;
                }
                DealerListMobileInput dealerListMobileInput = new DealerListMobileInput();
                dealerListMobileInput.mainFirmValue = selectedCompany.mainFirmNum;
                dealerListMobileInput.subFirmValue = selectedCompany.subFirmNum;
                dealerListMobileInput.selectedFirm = selectedCompany.itemValue;
                dealerListMobileInput.firstRequest = true;
                // The DTS lookup sends operation "DTS" and the dtsCallerKey. The TFS lookup in
                // onActivityResult sends "OPRCRD" and the tfsCallerKey.
                dealerListMobileInput.operation = "DTS";
                // Stores the caller key in SessionStore before launching the vendor selection
                // service, so the stored key identifies the DTS flow.
                SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.dtsCallerKey);
                new AccountDetailNavigator(
                        new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                        .launchServiceAndFinish("cs//common/cmvendorselection",
                                (BaseInputBean) dealerListMobileInput, (BaseOutputBean) null);
            }
        });
        // The submit button appears only now, once a DTS firm is set, so submit cannot run for DTS
        // before a firm is chosen.
        submitButton2.setVisibility(View.VISIBLE);
    }

    /** A firm picked in the company list comes back as a selection page's result does. */
    @Override
    public final void onCompanySelected(int requestCode) {
        // Passes an empty Intent. Every branch of onActivityResult reads the choice from
        // SessionStore and never from the intent.
        onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
    }

    /**
     * Only RESULT_OK is handled, and every branch reads SessionStore's SELECTED_ITEM. Company
     * branches show the firm as mainFirmNum, " / ", nameText; for example, firm number 1204 named
     * "Acme" shows "1204 / Acme". Each branch returns, so one request code triggers exactly one
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The payroll firm is cast to CashManagementCompanyListMobileOutput, the same type the
            // payroll submit branch reads.
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_PAYROLL.ordinal()) {
                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).nameText);
                return;
            }

            // The THE request code carries the EFT company choice.
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_THE.ordinal()) {
                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).nameText);
                return;
            }
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SWIFT.ordinal()) {
                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((CashManagementCompanyListMobileOutput) companySelector.getDataObject()).nameText);
                return;
            }

            // After showing the DTS firm, setupDtsCompanyPicker reveals and wires the list type,
            // date range, vendor and submit fields for that firm.
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_DTS.ordinal()) {
                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).nameText);
                setupDtsCompanyPicker();

                return;
            }
            // Shows the chosen dealer's contractId in the vendor field. The stored item must be a
            // CashManagementDealerMobileOutput.
            if (requestCode == REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_DTS.ordinal()) {
                vendorSelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                vendorSelector.setText(((CashManagementDealerMobileOutput) vendorSelector.getDataObject()).contractId);
                return;
            }

            // Shows the SFS firm, then calls SfsBinding again. Only that call's success reveals
            // the SFS fields and wires the list type.
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SFS.ordinal()) {

                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).nameText);

                BaseGsonInput input = new BaseGsonInput();
                new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                        .launch(input, new SfsBinding(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean result) {
                                updateFieldVisibility();
                                // SFS uses optionsForListType, and the first flagged entry is
                                // preselected so submit can proceed without opening the dialog.
                                listTypeSelector.setDataSource(buildComboItems(entryOutput.optionsForListType));
                                CashManagementAdvancedSearchEntryActivity.this.preselectItem(listTypeSelector,
                                        CashManagementAdvancedSearchEntryActivity.this
                                                .buildComboItems(entryOutput.optionsForListType));

                                // The dialog is built once per successful load. Its listener
                                // stores the chosen item, whose displayValue submit sends as
                                // nylisteTipi.
                                final ComboPickerDialog listPicker = new ComboPickerDialog(
                                        CashManagementAdvancedSearchEntryActivity.this,
                                        (List) listTypeSelector.getDataSource());
                                listPicker
                                        .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                            @Override
                                            public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                                                listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                                                listTypeSelector.setDataObject(selectedObject);

                                            }
                                        });
                                listTypeSelector.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                        listPicker.show();
                                    }
                                });

                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            // The SFS vendor result is applied like the DTS one, without a null check on the
            // stored item.
            if (requestCode == REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_SFS.ordinal()) {
                vendorSelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                vendorSelector.setText(((CashManagementDealerMobileOutput) vendorSelector.getDataObject()).contractId);
                return;
            }
            // Shows the TFS firm and calls GarantiDiscountSupplierMonitoringBinding2 again. Its
            // success wires the list type from listTypes and resets and wires the vendor field.
            if (requestCode == REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_TFS.ordinal()) {

                companySelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
                companySelector.setValueText(
                        ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).mainFirmNum.toString() + " / "
                                + ((DTSCompanyListFirmMobileOutput) companySelector.getDataObject()).nameText);

                BaseGsonInput input = new BaseGsonInput();
                new AccountDetailNavigator(new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                        .launch(input, new GarantiDiscountSupplierMonitoringBinding2(),
                                new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        // TFS takes list type choices from listTypes, the same
                                        // source DTS uses, and preselects the first flagged entry.
                                        listTypeSelector.setDataSource(buildComboItems(entryOutput.listTypes));
                                        CashManagementAdvancedSearchEntryActivity.this.preselectItem(listTypeSelector,
                                                CashManagementAdvancedSearchEntryActivity.this
                                                        .buildComboItems(entryOutput.listTypes));
                                        final ComboPickerDialog listPicker = new ComboPickerDialog(
                                                CashManagementAdvancedSearchEntryActivity.this,
                                                (List) listTypeSelector.getDataSource());
                                        listPicker
                                                .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                                    @Override
                                                    public void onItemSelected(int selectedItemIndex, Object selectedObject) {
                                                        listTypeSelector.setValueText(((ComboItem) selectedObject).getTextItemToShow());
                                                        listTypeSelector.setDataObject(selectedObject);
                                                    }
                                                });
                                        listTypeSelector.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                                listPicker.show();
                                            }
                                        });

                                        // Clears any dealer from an earlier firm before the field
                                        // is shown again.
                                        vendorSelector.clearText();
                                        vendorSelector.setDataObject(null);
                                        vendorSelector.setDataSource(null);
                                        vendorSelector
                                                .setLabelText(getResources().getString(2131105640));
                                        vendorSelector.setVisibility(View.VISIBLE);
                                        // Replaces any earlier vendor listener. The lookup uses
                                        // the firm stored now, and a tap with no firm set does
                                        // nothing.
                                        vendorSelector.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {
                                            @Override
                                            public void onButtonClicked() {
                                                DTSCompanyListFirmMobileOutput selectedCompany = ((DTSCompanyListFirmMobileOutput) companySelector
                                                        .getDataObject());
                                                if (selectedCompany == null) {
                                                    return;
                                                }
                                                DealerListMobileInput dealerListMobileInput = new DealerListMobileInput();
                                                dealerListMobileInput.mainFirmValue = selectedCompany.mainFirmNum;
                                                dealerListMobileInput.subFirmValue = selectedCompany.subFirmNum;
                                                dealerListMobileInput.selectedFirm = selectedCompany.itemValue;
                                                dealerListMobileInput.firstRequest = true;
                                                dealerListMobileInput.operation = "OPRCRD";
                                                // Records the TFS caller key before launching the
                                                // vendor selection service.
                                                SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.tfsCallerKey);
                                                new AccountDetailNavigator(
                                                        new WeakReference<>(CashManagementAdvancedSearchEntryActivity.this))
                                                        .launchServiceAndFinish("cs//common/cmvendorselection",
                                                                (BaseInputBean) dealerListMobileInput, (BaseOutputBean) null);
                                            }
                                        });
                                        submitButton2.setVisibility(View.VISIBLE);

                                        // Runs again after the fields are wired. The call below
                                        // has already made them visible before the load finished.
                                        updateFieldVisibility();
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // Runs right after the load is started, without waiting for it, so the TFS fields
                // show while the list type is still being set up.
                updateFieldVisibility();
                return;
            }
            // The TFS vendor branch checks for null, so an empty SessionStore result keeps the
            // previous vendor.
            if (requestCode == REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_TFS.ordinal()) {
                Object result = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                if (result != null) {
                    vendorSelector.setDataObject(result);
                    vendorSelector.setText(((CashManagementDealerMobileOutput) result).contractId);
                }
                return;
            }

        }
    }

    /**
     * Each constant's ordinal is the request code passed to the dialogs and matched in
     * onActivityResult. For example, COMPANY_SELECTION_REQ_CODE_DTS is 3 and
     * VENDOR_SELECTION_REQUEST_CODE_TFS is 8. Inserting or reordering constants changes these
     * numbers, while adding one at the end keeps existing codes.
     */
    public enum REQUEST_CODE {
        COMPANY_SELECTION_REQ_CODE_PAYROLL, COMPANY_SELECTION_REQ_CODE_THE, COMPANY_SELECTION_REQ_CODE_SWIFT,
        COMPANY_SELECTION_REQ_CODE_DTS, VENDOR_SELECTION_REQUEST_CODE_DTS, COMPANY_SELECTION_REQ_CODE_SFS,
        VENDOR_SELECTION_REQUEST_CODE_SFS, COMPANY_SELECTION_REQ_CODE_TFS, VENDOR_SELECTION_REQUEST_CODE_TFS
    }

}
