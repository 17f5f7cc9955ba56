/*
 * Fills the advanced-search form once the payroll record monitor entry service succeeds, with the
 * same steps as the SWIFT entry callback but payroll data. It loads payroll list statuses into the
 * list-type selector, binds the company selector and sets up the date range. It also auto-selects
 * the company when exactly one firm is returned. Date limits come from the response: an optional
 * month-interval rule, optional minimum and maximum dates for both pickers, and an order check.
 * Listeners read the activity's selector fields and listTypeIndex when clicked, so they see later
 * changes to them.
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
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordMonitorEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import core.ActivityResultKeys;
import app.core.AgeDifferenceValidator;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import core.PreferenceStore;
import app.core.RouteRegistry;
import app.core.SessionStore;
import app.core.TransactionLauncher;

final class CashManagementAdvancedSearchEntryActivity$13 implements ServiceLauncher.SuccessCallback {
    final CashManagementAdvancedSearchEntryActivity activity;

    CashManagementAdvancedSearchEntryActivity$13(CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity) {
        this.activity = cashManagementAdvancedSearchEntryActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // Clearing the form first keeps values from any earlier entry response from surviving into
        // this one.
        this.activity.resetSearchForm();
        PayrollRecordMonitorEntryMobileOutput payrollRecordMonitorEntryMobileOutput = (PayrollRecordMonitorEntryMobileOutput) baseOutputBean;
        this.activity.listTypeSelector.setDataSource(CashManagementAdvancedSearchEntryActivity.buildTagItems(payrollRecordMonitorEntryMobileOutput.payrollListStatu));
        // -1 marks no remembered choice; the picker below applies initialSelection only for other
        // values, so an index from an older option list is not reused.
        this.activity.listTypeIndex = -1;
        CashManagementAdvancedSearchEntryActivity.preselectItem(this.activity.listTypeSelector, (List) this.activity.listTypeSelector.getDataSource());
        this.activity.companySelector.setDataSource(payrollRecordMonitorEntryMobileOutput);
        // a single company is selected automatically
        if (payrollRecordMonitorEntryMobileOutput.firmList != null && 1 == payrollRecordMonitorEntryMobileOutput.firmList.size()) {
            // The firm and index 0 are written to the session store under the selected-item and
            // selected-index keys as well as onto the selector, so both hold the same selection.
            SessionStore.put(ActivityResultKeys.SELECTED_ITEM, payrollRecordMonitorEntryMobileOutput.firmList.get(0));
            SessionStore.put(ActivityResultKeys.SELECTED_INDEX, Integer.valueOf(0));
            this.activity.companySelector.setDataObject(payrollRecordMonitorEntryMobileOutput.firmList.get(0));
            this.activity.companySelector.setSelectedIndex(0);
            // The value text is read back from the data object just set; mainFirmNum must be
            // non-null here because toString is called on it.
            this.activity.companySelector.setValueText(((CashManagementCompanyListMobileOutput) this.activity.companySelector.getDataObject()).mainFirmNum.toString(),
                    ((CashManagementCompanyListMobileOutput) this.activity.companySelector.getDataObject()).nameText);
        }
        this.activity.companySelector.setLabelText(this.activity.getResources().getString(2131100895));
        this.activity.companySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The data source is read from the selector at click time and cast back to
                // PayrollRecordMonitorEntryMobileOutput; the current data object goes along as
                // dataObject.
                PayrollRecordMonitorEntryMobileOutput payrollRecordMonitorEntryMobileOutput = (PayrollRecordMonitorEntryMobileOutput) CashManagementAdvancedSearchEntryActivity$13.this.activity.companySelector.getDataSource();
                CMCompanySelectionPageInitializationParameters cMCompanySelectionPageInitializationParameters = new CMCompanySelectionPageInitializationParameters();
                cMCompanySelectionPageInitializationParameters.dataSource = payrollRecordMonitorEntryMobileOutput;
                cMCompanySelectionPageInitializationParameters.dataObject = CashManagementAdvancedSearchEntryActivity$13.this.activity.companySelector.getDataObject();
                // The payroll caller key and the cmcompanyselection3 route set this launch apart
                // from the SWIFT one, which uses its own key and cmcompanyselection2.
                cMCompanySelectionPageInitializationParameters.callerTransaction = CallerTransactionKeys.payrollApproveCallerKey;
                TransactionLauncher transactionLauncher = new TransactionLauncher(new WeakReference(CashManagementAdvancedSearchEntryActivity$13.this.activity));
                transactionLauncher.navigateToPage("cs//common/cmcompanyselection3", cMCompanySelectionPageInitializationParameters, null, RouteRegistry.findRequestCode("cs//common/cmcompanyselection3"));
            }
        });
        this.activity.listTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseTransactionActivity.clearFocusOnlyComponents(CashManagementAdvancedSearchEntryActivity$13.this.activity.findViewById(R.id.contentLayout));
                // A fresh dialog is built from the selector's current options on every click and
                // kept in the activity's listTypePicker field.
                CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypePicker = new ComboPickerDialog(CashManagementAdvancedSearchEntryActivity$13.this.activity, (List) CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeSelector.getDataSource());
                if (CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeIndex != -1) {
                    CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypePicker.initialSelection = CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeIndex;
                }
                CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypePicker.setSelectionListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int i, Object obj) {
                        // Saving the position lets the next opening start on this item, and the
                        // ComboItem itself becomes the selector's data object.
                        CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeIndex = i;
                        CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeSelector.setValueText(((ComboItem) obj).getTextItemToShow());
                        CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypeSelector.setDataObject((ComboItem) obj);
                    }
                });
                CashManagementAdvancedSearchEntryActivity$13.this.activity.listTypePicker.show();
            }
        });
        DateRangePickerView dateRangePickerView = this.activity.dateRangePicker;
        // Pickers, range view and validators are all cleared before new values go in, so limits
        // from an earlier response do not carry over.
        dateRangePickerView.firstPicker.clear();
        dateRangePickerView.secondPicker.clear();
        dateRangePickerView.reset();
        this.activity.dateRangePicker.clearValidators();
        // Text is set before the try block, so the raw strings appear even if parsing fails.
        this.activity.dateRangePicker.setText(payrollRecordMonitorEntryMobileOutput.startDate, payrollRecordMonitorEntryMobileOutput.finishDate);
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Both dates must be numeric dd/MM/yyyy; Locale.ENGLISH makes parsing independent of the
        // device locale.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            instance.setTime(simpleDateFormat.parse(payrollRecordMonitorEntryMobileOutput.startDate));
            instance2.setTime(simpleDateFormat.parse(payrollRecordMonitorEntryMobileOutput.finishDate));
            DateRangePickerView dateRangePickerView2 = this.activity.dateRangePicker;
            CashManagementAdvancedSearchEntryActivity cashManagementAdvancedSearchEntryActivity = this.activity;
            // The picker locale uses the stored language preference, or "tr" when it is null or
            // empty.
            String string = PreferenceStore.getString(this.activity, "languagePref");
            if (TextUtils.isEmpty(string)) {
                string = "tr";
            }
            Locale locale = new Locale(string);
            dateRangePickerView2.firstPicker.initDate(cashManagementAdvancedSearchEntryActivity, instance, locale);
            dateRangePickerView2.secondPicker.initDate(cashManagementAdvancedSearchEntryActivity, instance2, locale);
            this.activity.dateRangePicker.setEnablePastDates(true, true);
            // The month-interval rule is added only when the response enables it, with
            // maxDateMonthInterval as its limit.
            if (payrollRecordMonitorEntryMobileOutput.maxDateMonthIntervalEnabled) {
                ViewWithErrorView viewWithErrorView2 = this.activity.dateRangePicker;
                AgeDifferenceValidator monthIntervalValidator = new AgeDifferenceValidator(payrollRecordMonitorEntryMobileOutput.maxDateMonthInterval, this.activity.getResources().getString(2131101509));
                if (viewWithErrorView2.validators == null) {
                    viewWithErrorView2.validators = new ArrayList();
                }
                viewWithErrorView2.validators.add(monthIntervalValidator);
            }
            // Minimum and maximum dates are each optional; when present, the same bound goes to
            // both pickers so start and end share one allowed window.
            if (payrollRecordMonitorEntryMobileOutput.minDate != null) {
                this.activity.dateRangePicker.setMinDateForFirstPicker(payrollRecordMonitorEntryMobileOutput.minDate);
                this.activity.dateRangePicker.setMinDateForSecondPicker(payrollRecordMonitorEntryMobileOutput.minDate);
            }
            if (payrollRecordMonitorEntryMobileOutput.maxDate != null) {
                this.activity.dateRangePicker.setMaxDateForFirstPicker(payrollRecordMonitorEntryMobileOutput.maxDate);
                this.activity.dateRangePicker.setMaxDateForSecondPicker(payrollRecordMonitorEntryMobileOutput.maxDate);
            }
            ViewWithErrorView viewWithErrorView3 = this.activity.dateRangePicker;
            // The order check is appended in every case, after any interval rule, with the
            // validators list created if still null.
            DateOrderValidator dateOrderValidator = new DateOrderValidator(this.activity.getResources().getString(2131101507));
            if (viewWithErrorView3.validators == null) {
                viewWithErrorView3.validators = new ArrayList();
            }
            viewWithErrorView3.validators.add(dateOrderValidator);
        } catch (ParseException e) {
            // unparsable dates leave the pickers and validators unset
        }
    }
}
