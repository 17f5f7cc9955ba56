/*
 * Fills the advanced-search form once the SWIFT monitor entry service succeeds: it clears the
 * form, loads list-type options, binds the company selector and sets up the date range from the
 * response. The click listeners installed here read the activity's selector data sources and
 * listTypeIndex at click time, so later changes to those fields affect the next click. The
 * list-type picker writes the chosen position back to listTypeIndex, which later openings use as
 * the initial selection. Date pickers and validators are configured only when both response dates
 * parse.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftMonitorEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import core.PreferenceStore;
import app.core.RouteRegistry;
import app.core.TransactionLauncher;
import app.core.YearsBeforeValidator;

final class CashManagementAdvancedSearchEntryActivity$11 implements ServiceLauncher.SuccessCallback {
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$11(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The form is reset first so values from an earlier entry response do not mix with this
        // one.
        this.activity.resetSearchForm();
        SwiftMonitorEntryMobileOutput swiftMonitorEntryMobileOutput = (SwiftMonitorEntryMobileOutput) baseOutputBean;
        this.activity.listTypeSelector.setDataSource(CashManagementAdvancedSearchEntryActivity.buildTagItems(swiftMonitorEntryMobileOutput.listTypeItems));
        // -1 means no remembered choice; the picker below applies initialSelection only when the
        // index differs from -1, so clearing it here stops an index from an older option list
        // being reused.
        this.activity.listTypeIndex = -1;
        CashManagementAdvancedSearchEntryActivity.preselectItem(this.activity.listTypeSelector, (List) this.activity.listTypeSelector.getDataSource());
        // The whole response becomes the company selector's data source; the click handler below
        // casts it back to SwiftMonitorEntryMobileOutput.
        this.activity.companySelector.setDataSource(swiftMonitorEntryMobileOutput);
        this.activity.companySelector.setLabelText(this.activity.getResources().getString(2131100895));
        this.activity.companySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reading the data source from the selector at click time, instead of the outer
                // local, picks up whatever the selector holds when tapped.
                SwiftMonitorEntryMobileOutput swiftMonitorEntryMobileOutput = (SwiftMonitorEntryMobileOutput) CashManagementAdvancedSearchEntryActivity$11.this.activity.companySelector.getDataSource();
                CMCompanySelectionPageInitializationParameters cMCompanySelectionPageInitializationParameters = new CMCompanySelectionPageInitializationParameters();
                cMCompanySelectionPageInitializationParameters.dataSource = swiftMonitorEntryMobileOutput;
                cMCompanySelectionPageInitializationParameters.dataObject = CashManagementAdvancedSearchEntryActivity$11.this.activity.companySelector.getDataObject();
                // The SWIFT approval caller key is set here, whereas the payroll callback sets its
                // own key and a different selection route.
                cMCompanySelectionPageInitializationParameters.callerTransaction = CallerTransactionKeys.swiftApproveCallerKey;
                TransactionLauncher transactionLauncher = new TransactionLauncher(new WeakReference(CashManagementAdvancedSearchEntryActivity$11.this.activity));
                // The route and the request-code lookup share one key; no output object is passed,
                // so the third argument is null.
                transactionLauncher.navigateToPage("cs//common/cmcompanyselection2", cMCompanySelectionPageInitializationParameters, null, RouteRegistry.findRequestCode("cs//common/cmcompanyselection2"));
            }
        });
        this.activity.listTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(CashManagementAdvancedSearchEntryActivity$11.this.activity.findViewById(R.id.contentLayout));
                // A new dialog is built on every click from the selector's current options and
                // kept in the activity's listTypePicker field.
                CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypePicker = new ComboPickerDialog(CashManagementAdvancedSearchEntryActivity$11.this.activity, (List) CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeSelector.getDataSource());
                if (CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeIndex != -1) {
                    CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypePicker.initialSelection = CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeIndex;
                }
                CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypePicker.setSelectionListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int i, Object obj) {
                        // Storing the position lets the next opening of the picker start on this
                        // item, while the selector keeps the ComboItem itself as its data object.
                        CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeIndex = i;
                        CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeSelector.setValueText(((ComboItem) obj).getTextItemToShow());
                        CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypeSelector.setDataObject(obj);
                    }
                });
                CashManagementAdvancedSearchEntryActivity$11.this.activity.listTypePicker.show();
            }
        });
        DateRangePickerView dateRangePickerView = this.activity.dateRangePicker;
        // Pickers, range view and validators are all cleared before new values go in, so rules
        // from an earlier response never stack with those added below.
        dateRangePickerView.firstPicker.clear();
        dateRangePickerView.secondPicker.clear();
        dateRangePickerView.reset();
        this.activity.dateRangePicker.clearValidators();
        // setText runs before the try block, so the raw date strings are shown even when parsing
        // fails.
        this.activity.dateRangePicker.setText(swiftMonitorEntryMobileOutput.startDate, swiftMonitorEntryMobileOutput.finishDate);
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Dates must be numeric day/month/four-digit-year; Locale.ENGLISH keeps parsing
        // independent of the device locale, and any other layout throws ParseException.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            instance.setTime(simpleDateFormat.parse(swiftMonitorEntryMobileOutput.startDate));
            instance2.setTime(simpleDateFormat.parse(swiftMonitorEntryMobileOutput.finishDate));
            DateRangePickerView dateRangePickerView2 = this.activity.dateRangePicker;
            CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity = this.activity;
            // The picker locale comes from the stored language preference, falling back to "tr"
            // when it is null or empty, both of which TextUtils.isEmpty catches.
            String string = PreferenceStore.getString(this.activity, "languagePref");
            if (TextUtils.isEmpty(string)) {
                string = "tr";
            }
            Locale locale = new Locale(string);
            dateRangePickerView2.firstPicker.initDate(cashManagementAdvancedSearchEntryActivity, instance, locale);
            dateRangePickerView2.secondPicker.initDate(cashManagementAdvancedSearchEntryActivity, instance2, locale);
            // Past dates stay enabled on both pickers; the two-year lower bound is applied through
            // validators, not picker limits.
            this.activity.dateRangePicker.setEnablePastDates(true, true);
            // earliest allowed date: two years back from today
            Calendar instance3 = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so this moves the current moment back two years while
            // keeping the day and time of day.
            instance3.add(1, -2);
            Date time = instance3.getTime();
            ViewWithErrorView viewWithErrorView2 = this.activity.dateRangePicker;
            // Three validators are appended in turn, each after creating the validators list if it
            // is still null: date order, not-before the computed bound, and a years-before check.
            DateOrderValidator dateOrderValidator = new DateOrderValidator(this.activity.getResources().getString(2131101507));
            if (viewWithErrorView2.validators == null) {
                viewWithErrorView2.validators = new ArrayList();
            }
            viewWithErrorView2.validators.add(dateOrderValidator);
            ViewWithErrorView viewWithErrorView3 = this.activity.dateRangePicker;
            DateNotBeforePickerValidator dateNotBeforeValidator = new DateNotBeforePickerValidator(time, this.activity.getResources().getString(2131101510));
            if (viewWithErrorView3.validators == null) {
                viewWithErrorView3.validators = new ArrayList();
            }
            viewWithErrorView3.validators.add(dateNotBeforeValidator);
            ViewWithErrorView viewWithErrorView4 = this.activity.dateRangePicker;
            // The count 2 matches the two-year span used for the not-before bound.
            YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(this.activity.getResources().getString(2131101511), 2);
            if (viewWithErrorView4.validators == null) {
                viewWithErrorView4.validators = new ArrayList();
            }
            viewWithErrorView4.validators.add(yearsBeforeValidator);
        } catch (ParseException e) {
            // unparsable dates leave the pickers and validators unset
        }
    }
}
