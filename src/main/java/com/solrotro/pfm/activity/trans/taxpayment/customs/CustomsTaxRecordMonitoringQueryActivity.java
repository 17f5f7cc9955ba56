/*
 * Filter screen where the user picks a date range for the customs tax tracking report.
 * applySavedData stores the query output, whose initial start and end dates prefill the range
 * picker. A listener on the first picker keeps the second picker from going earlier than the
 * chosen start date. On submit, both picker values are sent to the report list route and this
 * screen finishes. The screen marks itself active in ActivityTracker on create and inactive on
 * destroy.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import app.core.AccountDetailNavigator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.taxpayment.customs.CustomsTaxTrackingReportMobileInput;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportQueryOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.DateOrderValidator;

public class CustomsTaxRecordMonitoringQueryActivity extends BaseTransactionEntryActivity {
    DateRangePickerView dateRangePickerView;
    private String title;
    /**
     * Supplies the initial start and end dates. It must be set through applySavedData before
     * createContentView runs.
     */
    private CustomsTaxTrackingReportQueryOutput queryOutput;
    private DatePickerView.DateChangeListener dateRangeChangeListener;
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered right after super.onCreate. It is undone in onDestroy before super.onDestroy
        // runs.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.queryOutput = (CustomsTaxTrackingReportQueryOutput) baseOutputBean;
    }

    public final String getStepTitle() {
        return this.title;
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.tax_payment_customs_record_monitoring_query_filter_layout, (ViewGroup) null);
        this.dateRangePickerView = (DateRangePickerView) this.rootView.findViewById(R.id.dateRangePickerView);
        // All prefill and validator setup shares one try block. Any exception, such as a null
        // queryOutput, skips the remaining steps silently, and the view is still returned with the
        // listener attached.
        try {
            this.dateRangePickerView.setFirstDate(this, this.queryOutput.initialStartDate);
            this.dateRangePickerView.setSecondDate(this, this.queryOutput.initialEndDate);
            this.dateRangePickerView.setStartDateStr(this.queryOutput.initialStartDate);
            this.dateRangePickerView.setFinishDateStr(this.queryOutput.initialEndDate);
            // The validator is built with the date-interval error message shown when the range
            // order check fails.
            this.dateRangePickerView.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
        } catch (Exception unused) {
        }
        // The listener copies the first picker's current value into the second picker's minimum
        // date. For example, picking a start date later than the current end date moves that
        // minimum forward.
        this.dateRangeChangeListener = new DatePickerView.DateChangeListener() {
            @Override
            public final void onDateChanged() {
                CustomsTaxRecordMonitoringQueryActivity.this.dateRangePickerView.setMinDateForSecondPicker(CustomsTaxRecordMonitoringQueryActivity.this.dateRangePickerView.firstPicker.getValue());
            }
        };
        // The listener is attached only to the first picker, so changing the end date never moves
        // the start date.
        this.dateRangePickerView.firstPicker.setOnDateRangeChangeListener(this.dateRangeChangeListener);
        return this.rootView;
    }

    @Override
    public final void onSubmit() {
        // The base submit runs before the request is built.
        super.onSubmit();
        CustomsTaxTrackingReportMobileInput customsTaxTrackingReportMobileInput = new CustomsTaxTrackingReportMobileInput();
        // The start and end dates go into islemBaslangicTarihi and islemBitisTarihi exactly as the
        // pickers return them, with no reformatting here.
        customsTaxTrackingReportMobileInput.islemBaslangicTarihi = this.dateRangePickerView.firstPicker.getValue();
        customsTaxTrackingReportMobileInput.islemBitisTarihi = this.dateRangePickerView.secondPicker.getValue();
        // The request is sent to the report list route and this activity is then finished. No
        // output bean is forwarded.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/tax/recordmonitoring/list", (BaseInputBean) customsTaxTrackingReportMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The arguments are false, 0 and 0, so no empty-state icon or text is configured for this
        // screen.
        return new EmptyStateModel(false, 0, 0);
    }

    @Override
    public final String getSubmitButtonText() {
        return getString(R.string.pension_contract_info_show);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TAX_TRACKING_REPORT;
    }

    @Override
    public final String getDefaultTitle() {
        return getString(R.string.activity_title_tax_record_monitoring_title);
    }

    @Override
    public void onDestroy() {
        // The screen is unregistered before the superclass teardown.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
