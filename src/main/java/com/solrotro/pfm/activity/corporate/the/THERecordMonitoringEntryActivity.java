/*
 * Builds a search form made of a firm selector, a list-type picker, a status picker and a date
 * range, all filled from the entry output that applySavedData stores before createContentView
 * runs. Tapping the firm selector opens the company-selection page, and the firm picked there
 * comes back through onActivityResult as values in SessionStore. onSubmit copies the chosen firm,
 * dates and picker codes into a MoneyTransfersEftFileSelectMobileInput and launches the service.
 * On success it opens the file list page with the returned rows wrapped in a paged list model.
 */
package com.solrotro.pfm.activity.corporate.the;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftFileSelectMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftEntryMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.MoneyTransfersEftFileListBinding;
import core.NavigationTarget;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.YearsBeforeValidator;

/**
 * The pickers and dialogs are created in createContentView and read in onSubmit, so a submit
 * relies on that setup having run.
 */
public class THERecordMonitoringEntryActivity extends BaseTransactionActivity {

    /**
     * Holds the chosen firm as its data object and the entry output as its data source; onSubmit
     * sends nothing while the data object is null.
     */
    SelectorView vendorSelector;

    /**
     * Each dialog is rebuilt by its populate method over the same ComboOutputData list that backs
     * its picker.
     */
    private ComboPickerDialog statusPickerDialog;
    private ComboPickerDialog listTypeDialog;

    private SelectorView listTypePicker;
    private SelectorView statusTypePicker;

    private DateRangePickerView dateRangePicker;


    /**
     * Set by applySavedData and read by createContentView for the firm list, both tag lists and
     * the initial dates.
     */
    private MoneyTransfersEftEntryMobileOutput entryOutput;

    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(2131100975);
    }

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean bean) {
        // createContentView dereferences this field's item lists and dates, so this must run first
        // with a non-null MoneyTransfersEftEntryMobileOutput.
        entryOutput = (MoneyTransfersEftEntryMobileOutput) savedData;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeTHEKI;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a new LinearLayout, which is returned as the content view;
        // every findViewById below searches that container.
        LinearLayout cs_cs_corporate_cm_the_record_monitoring_entry = new LinearLayout(this);
        View.inflate(this, R.layout.corporate_cm_the_record_monitoring_entry, cs_cs_corporate_cm_the_record_monitoring_entry);

        vendorSelector = (SelectorView) cs_cs_corporate_cm_the_record_monitoring_entry.findViewById(R.id.the_vendor_selector);

        listTypePicker = (SelectorView) cs_cs_corporate_cm_the_record_monitoring_entry.findViewById(R.id.the_list_type_picker);
        statusTypePicker = (SelectorView) cs_cs_corporate_cm_the_record_monitoring_entry.findViewById(R.id.the_status_type_picker);
        dateRangePicker = (DateRangePickerView) cs_cs_corporate_cm_the_record_monitoring_entry.findViewById(R.id.corporateDateRangePickerView);
        MoneyTransfersEftEntryMobileOutput localMoneyTransfersEftEntryMobileOutput = entryOutput;
        // The entry output becomes the selector's data source so the selection page can be given
        // the whole firm list.
        vendorSelector.setDataSource(localMoneyTransfersEftEntryMobileOutput);
        CashManagementCompanyListMobileOutput localCashManagementCompanyListMobileOutput;
        // A single firm is preselected
        if ((localMoneyTransfersEftEntryMobileOutput != null) && (localMoneyTransfersEftEntryMobileOutput.firmList != null)
                && (localMoneyTransfersEftEntryMobileOutput.firmList.size() == 1)) {
            localCashManagementCompanyListMobileOutput = (CashManagementCompanyListMobileOutput) localMoneyTransfersEftEntryMobileOutput.firmList.get(0);
            vendorSelector.setDataObject(localCashManagementCompanyListMobileOutput);
            // Shows the firm as number, slash, name, for example "42 / Name".
            vendorSelector.setValueText(localCashManagementCompanyListMobileOutput.mainFirmNum.toString() + " / " + localCashManagementCompanyListMobileOutput.nameText);
        }

        this.vendorSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The data source is read at click time, so a container swapped in by
                // onActivityResult is the one passed on.
                MoneyTransfersEftEntryMobileOutput localMoneyTransfersEftEntryMobileOutput = (MoneyTransfersEftEntryMobileOutput) vendorSelector.getDataSource();
                CMCompanySelectionPageInitializationParameters localCMCompanySelectionPageInitializationParameters = new CMCompanySelectionPageInitializationParameters();
                localCMCompanySelectionPageInitializationParameters.dataSource = localMoneyTransfersEftEntryMobileOutput;
                // The current pick, which is still null if no single firm was preselected and none
                // has been chosen.
                localCMCompanySelectionPageInitializationParameters.dataObject = vendorSelector.getDataObject();
                localCMCompanySelectionPageInitializationParameters.callerTransaction = CallerTransactionKeys.theMonitorCallerKey;
                // The request code is looked up from the same route string; the page's result is
                // handled in onActivityResult.
                new AccountDetailNavigator(new WeakReference<>(THERecordMonitoringEntryActivity.this)).navigateToPage("cs//common/cmcompanyselection", localCMCompanySelectionPageInitializationParameters, null, NavigationTarget.findRequestCode("cs//common/cmcompanyselection"));
            }
        });
        // List type is filled before status; both lists must be non-null because each populate
        // method calls size() on its list.
        populateListTypeItems(entryOutput.nylisteTipiItems);
        populateStatusItems(entryOutput.nyStatusItems);

        String startDate = entryOutput.startDate;
        String finishDate = entryOutput.finishDate;
        // Customer number is only available with a logged-in session user
        dateRangePicker.initFirstPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null));
        dateRangePicker.initSecondPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null));

        Calendar localCalendar = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so this is the current moment moved two years back, the
        // earliest date the not-before validator accepts.
        localCalendar.add(1, -2);
        Date localDate = localCalendar.getTime();


        // Three validators are appended to the same view's list; each block creates the list only
        // when it is null, so validators added earlier are kept.
        ViewWithErrorView orderValidatedView = this.dateRangePicker;
        DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
        if (orderValidatedView.validators == null) {
            orderValidatedView.validators = new ArrayList<>();
        }
        orderValidatedView.validators.add(dateOrderValidator);
        ViewWithErrorView notBeforeValidatedView = this.dateRangePicker;
        DateNotBeforePickerValidator dateNotBeforePickerValidator = new DateNotBeforePickerValidator(localDate, getResources().getString(2131101510));
        if (notBeforeValidatedView.validators == null) {
            notBeforeValidatedView.validators = new ArrayList<>();
        }
        notBeforeValidatedView.validators.add(dateNotBeforePickerValidator);
        ViewWithErrorView yearsValidatedView = this.dateRangePicker;
        // Paired with the two-year not-before date above; the argument 2 is the number of years
        // given to YearsBeforeValidator.
        YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(getResources().getString(2131101511), 2);
        if (yearsValidatedView.validators == null) {
            yearsValidatedView.validators = new ArrayList<>();
        }
        yearsValidatedView.validators.add(yearsBeforeValidator);

        // The text shows the output's dates before the pickers are initialised with the same
        // values.
        this.dateRangePicker.setText(startDate, finishDate);
        String languagePref = PreferenceStore2.getString3(this, "languagePref");
        // TextUtils.isEmpty is true for both null and "", so a missing preference gives Locale
        // "tr".
        this.dateRangePicker.initPickers(this, startDate, finishDate, new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
        // Both pickers are allowed to select past dates, while the not-before validator still
        // limits how far back they go.
        this.dateRangePicker.setEnablePastDates(true, true);

        return cs_cs_corporate_cm_the_record_monitoring_entry;
    }


    private void populateStatusItems(List<TagMobileOutput> itemValue) {
        List<ComboOutputData> comboOutputDataItems = new ArrayList();
        // The first item is always marked selected and every tag's selected flag is ignored,
        // unlike the list-type picker.
        for (int i = 0; i < itemValue.size(); i++) {

            ComboOutputData comboOutputData = new ComboOutputData();
            comboOutputData.displayName = itemValue.get(i).tagName;
            comboOutputData.displayValue = itemValue.get(i).tagCode;
            if (i == 0)
                comboOutputData.selectedItem = true;
            comboOutputDataItems.add(comboOutputData);
        }
        // With an empty tag list the picker gets no data object and no value text, only an empty
        // data source.
        if (comboOutputDataItems.size() > 0) {
            statusTypePicker.setDataObject(comboOutputDataItems.get(0));
            statusTypePicker.setValueText(comboOutputDataItems.get(0).displayName);
        }
        statusTypePicker.setDataSource(comboOutputDataItems);

        // The dialog shares the list instance given to the picker, so both see the same items.
        statusPickerDialog = new ComboPickerDialog(this, comboOutputDataItems);

        statusPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int itemPosition, Object item) {
                statusTypePicker.setDataObject(item);
                statusTypePicker.setValueText(((ComboOutputData) item).displayName);
                // After a pick, focus is cleared from the components under contentLayout.
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

            }
        });

        // Starting the dialog at index 0 matches the item preselected above.
        statusPickerDialog.selectedIndex = 0;
        this.statusTypePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                statusPickerDialog.show();
            }
        });
    }

    private void populateListTypeItems(List<TagMobileOutput> tagMobileOutputs) {
        List<ComboOutputData> comboOutputDataList = new ArrayList<ComboOutputData>();
        int selectedItemIndex = 0;
        // If several tags are flagged selected, the last one wins: flags false, true, true give
        // index 2; with no flags set the index stays 0.
        for (int i = 0; i < tagMobileOutputs.size(); i++) {
            ComboOutputData comboOutputData = new ComboOutputData();
            comboOutputData.displayName = tagMobileOutputs.get(i).tagName;
            comboOutputData.displayValue = tagMobileOutputs.get(i).tagCode;
            if (tagMobileOutputs.get(i).selected) {
                comboOutputData.selectedItem = true;
                selectedItemIndex = i;
            }
            comboOutputDataList.add(comboOutputData);
        }
        if (comboOutputDataList.size() > 0) {
            // The picker starts on the flagged item, or the first item when none is flagged.
            listTypePicker.setDataObject(comboOutputDataList.get(selectedItemIndex));
            listTypePicker.setValueText((comboOutputDataList.get(selectedItemIndex)).displayName);
        }
        listTypePicker.setDataSource(comboOutputDataList);

        listTypeDialog = new ComboPickerDialog(this, comboOutputDataList);

        listTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int itemPosition, Object item) {
                listTypePicker.setDataObject(item);
                listTypePicker.setValueText(((ComboOutputData) item).displayName);
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));

            }
        });

        // The dialog opens on the same index that the picker shows.
        listTypeDialog.selectedIndex = selectedItemIndex;
        this.listTypePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listTypeDialog.show();
            }
        });
    }

    @Override
    protected final void onSubmit() {
        MoneyTransfersEftFileSelectMobileInput moneyTransfersEftFileSelectMobileInput = new MoneyTransfersEftFileSelectMobileInput();
        // With no firm chosen the submit simply returns, with no request and no message.
        if (vendorSelector.getDataObject() == null) {
            return;
        }
        moneyTransfersEftFileSelectMobileInput.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).itemValue;
        // Dates are read from the two pickers at submit time rather than from the output's initial
        // strings.
        moneyTransfersEftFileSelectMobileInput.baslangicTarihi = dateRangePicker.firstPicker.getValue();
        moneyTransfersEftFileSelectMobileInput.bitisTarihi = dateRangePicker.secondPicker.getValue();
        // The tag code kept in displayValue is sent, not the visible name.
        moneyTransfersEftFileSelectMobileInput.nylisteTipi = ((ComboOutputData) listTypePicker.getDataObject()).displayValue;
        moneyTransfersEftFileSelectMobileInput.thekayitIzlemedurum = ((ComboOutputData) statusTypePicker.getDataObject()).displayValue;
        // Fixed marker "T" sent in fromPage with every request from this screen.
        moneyTransfersEftFileSelectMobileInput.fromPage = "T";
        new AccountDetailNavigator(new WeakReference<>(THERecordMonitoringEntryActivity.this)).launch(moneyTransfersEftFileSelectMobileInput, new MoneyTransfersEftFileListBinding(), new ServiceLauncher.SuccessCallback() {

            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                MoneyTransfersEftFileListMobileModelOutput output = (MoneyTransfersEftFileListMobileModelOutput) baseOutputBean;
                // The operation type is stored in SessionStore before navigating, so it is in
                // place when the list page opens.
                SessionStore.put("CM_THE_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_THE_FILE_MONITORING);
                // hasMore and currentOffset are carried over so the list page can request further
                // rows.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, output.currentOffset, output.fileListOutput, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new THEFileListActivity.RowAdapterFactory((byte) 0), listContainerModel);
                // The full output is passed along with the list arguments, and the request code
                // comes from the route string.
                new AccountDetailNavigator(new WeakReference<>(THERecordMonitoringEntryActivity.this)).navigateToPage("cs//mntr/cashmanagement/eft/fileList2", customArgs, output,
                        NavigationTarget.findRequestCode("cs//mntr/cashmanagement/eft/fileList2"));

            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results whose request code equals the ordinal of
        // COMPANY_SELECTION_REQ_CODE_THE are handled; any other result just goes to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_THE.ordinal()) {
            // The selection page leaves its pick and its container in SessionStore under the
            // CardSelectionKeys entries.
            Object outputData = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // With no selected item nothing changes, not even the data source, whatever container
            // was stored.
            if (outputData != null) {
                // A pick of any other type is ignored and the previous firm stays shown.
                if (outputData instanceof CashManagementCompanyListMobileOutput) {
                    CashManagementCompanyListMobileOutput localCashManagementCompanyListMobileOutput = (CashManagementCompanyListMobileOutput) outputData;
                    vendorSelector.setDataObject(localCashManagementCompanyListMobileOutput);
                    vendorSelector.setValueText(localCashManagementCompanyListMobileOutput.mainFirmNum.toString() + " / " + localCashManagementCompanyListMobileOutput.nameText);
                }
                // The selector's list is replaced only when a container of the entry output type came
                // back. Otherwise the old list stays.
                if (dataSource != null && dataSource instanceof MoneyTransfersEftEntryMobileOutput) {
                    vendorSelector.setDataSource(dataSource);
                }
            }
        }
    }
}
