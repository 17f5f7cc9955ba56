/*
 * Provides an advanced search form for corporate records and sends the chosen filter to a records
 * service. applySavedData turns the saved record type list into combo items and takes the page
 * type. createContentView builds the record type selector from those items, and the date, status
 * and payment fields under it. Picking a record type hides and resets the dependent fields, then
 * fetches search data for that type. On success the fields are rebuilt and the submit button is
 * shown. onSubmit reads every selector into a filter input and launches a service whose path
 * depends on pageType.
 */
package com.solrotro.pfm.activity.corporate.moneytransfers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateAdvanceSearchDataEntryOutput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.corp.CorporateAdvancedSearchDataMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateAdvancedSearchDataMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordStatusTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.CorporateAdvancedSearchDataBinding;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class CorporateRecordsSearchActivity extends BaseTransactionActivity {
    /**
     * Shown only when the fetched search data has showDates set; its bounds and default range come
     * from that data.
     */
    DateRangePickerView dateRangePicker;
    SelectorView recordTypeSelector;
    ComboPickerDialog recordTypePopup;
    /**
     * Combo items built by applySavedData; createContentView reads them, so they must be filled
     * before the layout is built for the selector to have choices.
     */
    private List<ComboOutputData> recordTypes;
    /**
     * Set by the record-type success callback and read by onSubmit; the submit button stays hidden
     * until this callback runs.
     */
    CorporateAdvancedSearchDataMobileOutput searchData;
    SelectorView statusTypeSelector;
    ComboPickerDialog statusTypePopup;
    AccountSelectorView paymentTypeSelector;
    /**
     * Page code from the saved entry data; it decides whether the status selector appears and
     * which service onSubmit launches.
     */
    String pageType;
    /**
     * Raw list kept between calls, so applySavedData still rebuilds recordTypes from an earlier
     * list when the new output is not a data entry.
     */
    private Object recordTypeList;

    @Override
    public final View createContentView() {
        LinearLayout fl = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_corporate_mt_advance_search, fl);
        this.recordTypeSelector = (SelectorView) fl.findViewById(R.id.advance_search_record_type_selector);
        // Exactly one record type, non-null list of size 1, is preselected and shown, so the user
        // does not have to open the picker.
        if (!(this.recordTypes == null || this.recordTypes.size() != 1)) {
            this.recordTypes.get(0).selectedItem = true;
            this.recordTypeSelector.setDataObject(this.recordTypes.get(0));
            this.recordTypeSelector.setValueText(this.recordTypes.get(0).displayName);
        }
        // The selector and the popup share the same list, so a selection marked in one is seen by
        // the other.
        this.recordTypeSelector.setDataSource(this.recordTypes);
        this.recordTypePopup = new ComboPickerDialog(this, this.recordTypes);
        this.recordTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int which, Object item) {
                CorporateRecordsSearchActivity.this.recordTypeSelector.setDataObject(item);
                CorporateRecordsSearchActivity.this.recordTypeSelector.setValueText(((ComboOutputData) item).displayName);
                // Removes focus from focus-only views in the content layout after a pick.
                BaseTransactionActivity.clearFocusOnlyComponents(CorporateRecordsSearchActivity.this.findViewById(R.id.contentLayout));
                ComboOutputData selected = (ComboOutputData) item;
                // Hide and reset the dependent fields until the search data for the new record type arrives
                CorporateRecordsSearchActivity.this.dateRangePicker.setVisibility(View.GONE);
                DateRangePickerView hiddenPicker = CorporateRecordsSearchActivity.this.dateRangePicker;
                hiddenPicker.firstPicker.clearText();
                hiddenPicker.secondPicker.clearText();
                hiddenPicker.hideError();
                // Dropping the validators is needed because the success callback adds a new date
                // order validator on each fetch; without this they would pile up across record
                // type changes.
                CorporateRecordsSearchActivity.this.dateRangePicker.clearValidators();
                CorporateRecordsSearchActivity.this.statusTypeSelector.setVisibility(View.GONE);
                CorporateRecordsSearchActivity.this.statusTypeSelector.reset();
                CorporateRecordsSearchActivity.this.paymentTypeSelector.setVisibility(View.GONE);
                CorporateRecordsSearchActivity.this.paymentTypeSelector.reset();
                // Keeps onSubmit from running with search data that belongs to the previous record
                // type.
                CorporateRecordsSearchActivity.this.hideSubmitButton();
                CorporateAdvancedSearchDataMobileInput input = new CorporateAdvancedSearchDataMobileInput();
                input.pageType = CorporateRecordsSearchActivity.this.pageType;
                // The service gets the item's displayValue, not the shown name.
                input.recordType = selected.displayValue;
                // The navigator holds the activity through a WeakReference; the success callback
                // fills searchData and rebuilds the dependent fields.
                new AccountDetailNavigator(new WeakReference<>(CorporateRecordsSearchActivity.this)).launch(input, new CorporateAdvancedSearchDataBinding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean response) {
                        CorporateRecordsSearchActivity.this.searchData = (CorporateAdvancedSearchDataMobileOutput) response;
                        CorporateRecordStatusTypeMobileOutput statusType;
                        // Dates are pre-filled with the fetched start and end and limited to the
                        // fetched min and max.
                        if (CorporateRecordsSearchActivity.this.searchData.showDates) {
                            CorporateRecordsSearchActivity.this.dateRangePicker.setVisibility(View.VISIBLE);
                            DateRangePickerView shownPicker = CorporateRecordsSearchActivity.this.dateRangePicker;
                            shownPicker.firstPicker.clearText();
                            shownPicker.secondPicker.clearText();
                            shownPicker.hideError();
                            CorporateRecordsSearchActivity.this.dateRangePicker.setText(CorporateRecordsSearchActivity.this.searchData.startDate, CorporateRecordsSearchActivity.this.searchData.endDate);
                            // The picker locale follows the stored language preference and falls
                            // back to "tr" when it is empty.
                            String language = PreferenceStore2.getString3(CorporateRecordsSearchActivity.this, "languagePref");
                            CorporateRecordsSearchActivity.this.dateRangePicker.initPickers(CorporateRecordsSearchActivity.this, CorporateRecordsSearchActivity.this.searchData.startDate, CorporateRecordsSearchActivity.this.searchData.endDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
                            ViewWithErrorView validatedView = CorporateRecordsSearchActivity.this.dateRangePicker;
                            // The validator's error message is read from a string resource.
                            DateOrderValidator validator = new DateOrderValidator(CorporateRecordsSearchActivity.this.getResources().getString(2131101507));
                            // The validators list may not exist yet, so it is created before the
                            // date order validator is added.
                            if (validatedView.validators == null) {
                                validatedView.validators = new ArrayList<>();
                            }
                            validatedView.validators.add(validator);
                            // Past dates are enabled on both pickers, and then both share the same
                            // min and max bounds from the search data.
                            CorporateRecordsSearchActivity.this.dateRangePicker.setEnablePastDates(true, true);
                            CorporateRecordsSearchActivity.this.dateRangePicker.setMinDateForFirstPicker(CorporateRecordsSearchActivity.this.searchData.minDate);
                            CorporateRecordsSearchActivity.this.dateRangePicker.setMinDateForSecondPicker(CorporateRecordsSearchActivity.this.searchData.minDate);
                            CorporateRecordsSearchActivity.this.dateRangePicker.setMaxDateForFirstPicker(CorporateRecordsSearchActivity.this.searchData.maxDate);
                            CorporateRecordsSearchActivity.this.dateRangePicker.setMaxDateForSecondPicker(CorporateRecordsSearchActivity.this.searchData.maxDate);
                        }
                        // The status selector is shown for every page type except "AP" and "CA";
                        // for those two it stays hidden and reset, so onSubmit sends no status.
                        if (!("AP".equals(CorporateRecordsSearchActivity.this.pageType) || "CA".equals(CorporateRecordsSearchActivity.this.pageType))) {
                            CorporateRecordsSearchActivity.this.statusTypeSelector.setVisibility(View.VISIBLE);
                            CorporateRecordsSearchActivity.this.statusTypeSelector.reset();
                            List<ComboOutputData> statusTypes = new ArrayList<>();
                            // A null or empty status list gives an empty picker and not an error.
                            if (CorporateRecordsSearchActivity.this.searchData.statusTypeList != null && CorporateRecordsSearchActivity.this.searchData.statusTypeList.size() > 0) {
                                for (int i = 0; i < CorporateRecordsSearchActivity.this.searchData.statusTypeList.size(); i++) {
                                    // Each status entry is copied to a combo item, statusText as
                                    // the name and itemValue as the value sent on submit.
                                    statusType = (CorporateRecordStatusTypeMobileOutput) CorporateRecordsSearchActivity.this.searchData.statusTypeList.get(i);
                                    ComboOutputData data = new ComboOutputData();
                                    data.displayName = statusType.statusText;
                                    data.displayValue = statusType.itemValue;
                                    statusTypes.add(data);
                                }
                            }
                            CorporateRecordsSearchActivity.this.statusTypeSelector.setDataSource(statusTypes);
                            // A new popup is built on each fetch so it shows the current record
                            // type's statuses.
                            CorporateRecordsSearchActivity.this.statusTypePopup = new ComboPickerDialog(CorporateRecordsSearchActivity.this, statusTypes);
                            CorporateRecordsSearchActivity.this.statusTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                @Override
                                public final void onItemSelected(int which, Object item) {
                                    CorporateRecordsSearchActivity.this.statusTypeSelector.setDataObject(item);
                                    CorporateRecordsSearchActivity.this.statusTypeSelector.setValueText(((ComboOutputData) item).displayName);
                                    BaseTransactionActivity.clearFocusOnlyComponents(CorporateRecordsSearchActivity.this.findViewById(R.id.contentLayout));
                                }
                            });
                            CorporateRecordsSearchActivity.this.statusTypeSelector.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    CorporateRecordsSearchActivity.this.statusTypePopup.show();
                                }
                            });
                        }
                        // The payment selector is shown for every record type, filled from the
                        // fetched account and card container.
                        CorporateRecordsSearchActivity.this.paymentTypeSelector.setVisibility(View.VISIBLE);
                        CorporateRecordsSearchActivity.this.paymentTypeSelector.reset();
                        CorporateRecordsSearchActivity.this.paymentTypeSelector.setAccountCardContainer(CorporateRecordsSearchActivity.this.searchData.accountCardContainer, RowTypeConstants.corporateMoneyTransfersRecordsAdvanceSearch);
                        // Lets the user clear a chosen account or card, so the filter can be sent
                        // with neither.
                        CorporateRecordsSearchActivity.this.paymentTypeSelector.deselectionEnabled = true;
                        CorporateRecordsSearchActivity.this.showSubmitButton();
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
        // Opens the record type popup; its listener above drives the whole dependent field flow.
        this.recordTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CorporateRecordsSearchActivity.this.recordTypePopup.show();
            }
        });
        // Found after the listeners are made; this works because those listeners only run later,
        // on user picks.
        this.dateRangePicker = (DateRangePickerView) fl.findViewById(R.id.advance_search_date_range_picker_view);
        // The session date is only passed when a session with its data is present
        this.dateRangePicker.initFirstPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null);
        this.dateRangePicker.initSecondPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null);
        this.statusTypeSelector = (SelectorView) fl.findViewById(R.id.advance_search_status_type_selector);
        // Adds the base validation to the status selector.
        this.statusTypeSelector.addValidationBase();
        this.paymentTypeSelector = (AccountSelectorView) fl.findViewById(R.id.advance_search_payment_type_accountselector);
        // Turns off auto-close on the account selector.
        this.paymentTypeSelector.autoCloseEnabled = false;
        return fl;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstance) {
        super.onLayoutReady(savedInstance);
        // Submit stays hidden until a record type's search data arrives, since onSubmit reads
        // searchData.
        hideSubmitButton();
    }

    @Override
    public final void applySavedData(BaseOutputBean outLastOperations, BaseOutputBean outBalances) {
        // The instanceof test also rejects null; other output types leave recordTypeList and
        // pageType as they were.
        if (outLastOperations != null && (outLastOperations instanceof CorporateAdvanceSearchDataEntryOutput)) {
            CorporateAdvanceSearchDataEntryOutput dataEntry = (CorporateAdvanceSearchDataEntryOutput) outLastOperations;
            this.recordTypeList = dataEntry.recordTypeList;
            this.pageType = dataEntry.type;
        }
        int i;
        if (this.recordTypeList != null) {
            List types = (List) this.recordTypeList;
            if (types.size() > 0) {
                // recordTypes is replaced only when the list has items; an empty list leaves the
                // earlier value in place.
                this.recordTypes = new ArrayList<>();
                for (i = 0; i < types.size(); i++) {
                    CorporateRecordTypeMobileOutput type = (CorporateRecordTypeMobileOutput) types.get(i);
                    // Null entries and the "ALL" code are skipped. For example, entries ALL, X
                    // give one item, which createContentView then preselects.
                    if (!(type == null || "ALL".equals(type.recordTypeCode))) {
                        ComboOutputData data = new ComboOutputData();
                        data.displayName = type.recordTypeText;
                        data.displayValue = type.itemValue;
                        this.recordTypes.add(data);
                    }
                }
            }
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        CorporateRecordsFilterMobileInput input = new CorporateRecordsFilterMobileInput();
        // Marks the filter as the first request.
        input.firstRequest = true;
        input.refererType = this.pageType;
        // Each optional filter is set only when its selector holds a value, so unselected fields
        // stay unset in the input.
        if (this.recordTypeSelector.getDataObject() != null) {
            input.recordType = ((ComboOutputData) this.recordTypeSelector.getDataObject()).displayValue;
        }
        if (this.statusTypeSelector.getDataObject() != null) {
            input.statusType = ((ComboOutputData) this.statusTypeSelector.getDataObject()).displayValue;
        }
        // Dates are sent only when the current search data shows them; hidden pickers were cleared
        // on the last record type change.
        if (this.searchData.showDates) {
            input.beginDate = this.dateRangePicker.firstPicker.getValue();
            input.endDate = this.dateRangePicker.secondPicker.getValue();
        }
        // The payment selector may hold an account, a card or nothing; only the matching field is
        // filled.
        Object dataObject = this.paymentTypeSelector.getDataObject();
        if (dataObject instanceof TransAccountMobileOutput) {
            input.account = ((TransAccountMobileOutput) dataObject).itemValue;
        } else if (dataObject instanceof TransCardMobileOutput) {
            input.card = ((TransCardMobileOutput) dataObject).itemValue;
        }
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        CorporateRecordsMobileCommonOutput output = new CorporateRecordsMobileCommonOutput();
        // "AP" goes to the confirm service; every launch finishes this activity.
        if ("AP".equals(this.pageType)) {
            output.initWithFilter = false;
            output.pageType = this.pageType;
            launcher.launchServiceAndFinish("cs//corporate/confirm", (BaseInputBean) input, (BaseOutputBean) output);
            return;
        }
        // Other page types get the same output settings, and the switch picks the monitoring
        // service path.
        output.pageType = this.pageType;
        output.initWithFilter = false;
        switch (this.pageType) {
            case "TK":
                launcher.launchServiceAndFinish("cs//mntr/corporateRecordsTrack", (BaseInputBean) input, (BaseOutputBean) output);
                return;
            case "CA":
                launcher.launchServiceAndFinish("cs//mntr/corporateRecordsApprovalCancel", (BaseInputBean) input, (BaseOutputBean) output);
                return;
            case "CT":
                launcher.launchServiceAndFinish("cs//mntr/corporateRecordsTrackCancel", (BaseInputBean) input, (BaseOutputBean) output);
                break;
            // Any other page type launches nothing, and the screen stays open.
            default:
                break;
        }
    }

    @Override
    public final IntValued getHowToType() {
        // This screen has no how-to content.
        return HowToType.HowToTypeNone;
    }
}
