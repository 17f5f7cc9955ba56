/*
 * Handles a successful service response for the cash-management advanced search screen by filling
 * and wiring the activity's list-type combo, company field and date-range picker from the returned
 * output. The list type goes into the combo's data source. The company field opens a
 * company-selection page that is given the same output. The start and finish dates are parsed and
 * shown. The selected list-type index stored on the activity is shared between this response and
 * the picker dialog's listener, so each new response resets it before any user choice.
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
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftEntryMobileOutput;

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
import app.core.PreferenceUtils;
import app.core.RouteRegistry;
import app.core.TransactionLauncher;
import app.core.YearsBeforeValidator;

final class CashManagementAdvancedSearchEntryActivity$9 implements ServiceLauncher.SuccessCallback {

    /**
     * Activity whose views and fields every callback step reads and writes; the anonymous
     * listeners reach it through the enclosing instance.
     */
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$9(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // Notifies the activity first, before any view is filled from the response.
        this.activity.onServiceResponse();
        // The cast assumes the launched service returns this output type; any other type throws
        // ClassCastException here.
        MoneyTransfersEftEntryMobileOutput output = (MoneyTransfersEftEntryMobileOutput) baseOutputBean;
        this.activity.listTypeView.setDataSource(CashManagementAdvancedSearchEntryActivity.buildListTypeItems(output.nylisteTipiItems));
        // -1 means no user choice yet, so the next dialog opens without a restored selection; it
        // must be reset before the default is chosen on the next line.
        this.activity.selectedListTypeIndex = -1;
        CashManagementAdvancedSearchEntryActivity.selectDefaultItem(this.activity.listTypeView, (List) this.activity.listTypeView.getDataSource());
        this.activity.companyView.setDataSource(output);
        this.activity.companyView.setLabelText(this.activity.getResources().getString(2131100895));
        this.activity.companyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the output back from the view at click time rather than capturing it, so
                // the page gets whatever data source the view holds then.
                MoneyTransfersEftEntryMobileOutput output = (MoneyTransfersEftEntryMobileOutput) CashManagementAdvancedSearchEntryActivity$9.this.activity.companyView.getDataSource();
                CMCompanySelectionPageInitializationParameters cMCompanySelectionPageInitializationParameters = new CMCompanySelectionPageInitializationParameters();
                cMCompanySelectionPageInitializationParameters.dataSource = output;
                cMCompanySelectionPageInitializationParameters.dataObject = CashManagementAdvancedSearchEntryActivity$9.this.activity.companyView.getDataObject();
                cMCompanySelectionPageInitializationParameters.callerTransaction = CallerTransactionKeys.theApproveCallerKey;
                CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity = CashManagementAdvancedSearchEntryActivity$9.this.activity;
                // The request code comes from RouteRegistry for the same route string passed to
                // launch, so both use one key; the WeakReference keeps the launcher from holding
                // the activity alive.
                new TransactionLauncher(new WeakReference<>(cashManagementAdvancedSearchEntryActivity)).launch("cs//common/cmcompanyselection", cMCompanySelectionPageInitializationParameters, null, RouteRegistry.findRequestCode("cs//common/cmcompanyselection"));
            }
        });
        this.activity.listTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(CashManagementAdvancedSearchEntryActivity$9.this.activity.findViewById(R.id.contentLayout));
                // A fresh dialog is built on every click from the combo's current data source.
                CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeDialog = new ComboPickerDialog(CashManagementAdvancedSearchEntryActivity$9.this.activity, (List) CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeView.getDataSource());
                // Restores the last picked row only after a user choice; with -1 the dialog keeps
                // its own default index.
                if (CashManagementAdvancedSearchEntryActivity$9.this.activity.selectedListTypeIndex != -1) {
                    CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeDialog.selectedIndex = CashManagementAdvancedSearchEntryActivity$9.this.activity.selectedListTypeIndex;
                }
                CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeDialog.setOnItemSelectedListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int i, Object obj) {
                        // Stores the index so the next dialog reopens on this row; the shown text
                        // and data object are updated from the same ComboItem.
                        CashManagementAdvancedSearchEntryActivity$9.this.activity.selectedListTypeIndex = i;
                        CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeView.setValueText(((ComboItem) obj).getTextItemToShow());
                        CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeView.setDataObject(obj);
                    }
                });
                CashManagementAdvancedSearchEntryActivity$9.this.activity.listTypeDialog.show();
            }
        });
        DateRangePickerView rangePicker = this.activity.dateRangePicker;
        // Both pickers and the error state are reset and the validators cleared before the
        // response dates are applied and the three validators are added below.
        rangePicker.startDatePicker.reset();
        rangePicker.endDatePicker.reset();
        rangePicker.resetErrorState();
        this.activity.dateRangePicker.clearValidators();
        // The raw strings are shown before parsing, so they stay visible even if parsing fails
        // below.
        this.activity.dateRangePicker.setText(output.startDate, output.finishDate);
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Day/month/year with slashes; a value like 05/01 followed by a four-digit year parses as
        // the fifth of January, not May.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            instance.setTime(simpleDateFormat.parse(output.startDate));
            instance2.setTime(simpleDateFormat.parse(output.finishDate));
            DateRangePickerView dateRangePickerView = this.activity.dateRangePicker;
            CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity = this.activity;
            String str = PreferenceUtils.getString(this.activity, "languagePref");
            // Falls back to Turkish when no language preference is stored
            Locale locale = new Locale(TextUtils.isEmpty(str) ? "tr" : str);
            // Both pickers get the same locale, taken from the stored language preference.
            dateRangePickerView.startDatePicker.setDate(cashManagementAdvancedSearchEntryActivity, instance, locale);
            dateRangePickerView.endDatePicker.setDate(cashManagementAdvancedSearchEntryActivity, instance2, locale);
            this.activity.dateRangePicker.setEnablePastDates(true, true);
            Calendar instance3 = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so this is today's date and time moved back two years.
            instance3.add(1, -2);
            Date time = instance3.getTime();
            ViewWithErrorView orderView = this.activity.dateRangePicker;
            DateOrderValidator dateOrderValidator = new DateOrderValidator(this.activity.getResources().getString(2131101507));
            // The validators list may be null on the view, so it is created on first use; the same
            // check repeats before each add.
            if (orderView.validators == null) {
                orderView.validators = new ArrayList<>();
            }
            orderView.validators.add(dateOrderValidator);
            ViewWithErrorView notBeforeView = this.activity.dateRangePicker;
            DateNotBeforePickerValidator dateNotBeforePickerValidator = new DateNotBeforePickerValidator(time, this.activity.getResources().getString(2131101510));
            if (notBeforeView.validators == null) {
                notBeforeView.validators = new ArrayList<>();
            }
            notBeforeView.validators.add(dateNotBeforePickerValidator);
            ViewWithErrorView yearsView = this.activity.dateRangePicker;
            // The 2 passed here matches the two-year shift used for the not-before date above.
            YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(this.activity.getResources().getString(2131101511), 2);
            if (yearsView.validators == null) {
                yearsView.validators = new ArrayList<>();
            }
            yearsView.validators.add(yearsBeforeValidator);
        } catch (ParseException e) {
            // On a parse failure the method ends here, so the picker dates, past-date setting and
            // all three validators are left unset for this response.
            return;
        }
    }
}
