/*
 * Collects a month/year period and a product group, then launches the investment extre view-list
 * service with them. The filter output supplies the month, year and product-type lists;
 * createContentView wires a month-year picker and a combo picker to two selector views, and their
 * callbacks store the chosen values in fields that onSubmit later copies into the request. The
 * year list is reversed for the picker, so the picker's callback maps its index back to the
 * original order.
 */
package com.solrotro.activity.investmentextres;

import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.SessionManager;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.investmentextres.InvestmentViewExtresListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentViewExtresFilterMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AdjustReferrerReceiver;

public class InvestmentViewExtresFilterActivity extends BaseTransactionActivity {

    private ViewGroup contentView;
    private SelectorView productGroupSelector;
    SelectorView periodPicker;
    MonthYearPickerDialog periodPickerDialog;
    /**
     * Starts as an empty output from the constructor and is replaced by applySavedData; if that
     * hands over null, createContentView returns the bare layout without wiring any control.
     */
    InvestmentViewExtresFilterMobileOutput filterOutput;
    /**
     * Filled only by the period picker callback; onSubmit sends these as they are, so they stay
     * null if no period was picked.
     */
    String year;
    String monthNumber;
    String month;

    public InvestmentViewExtresFilterActivity() {
        filterOutput = new InvestmentViewExtresFilterMobileOutput();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_ACCESS_PREFERENCE_UPDATE;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean otherOutputBean) {
        filterOutput = (InvestmentViewExtresFilterMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {
        final ComboPickerDialog productGroupList;

        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_invesmentextres_view_filter, null);
        if (filterOutput == null) {
            return contentView;
        }
        periodPicker = (SelectorView) contentView.findViewById(R.id.periodPickerControl);
        String popupTitle = getResources().getString(R.string.periodPickerPopupTitle);
        SessionManager.getInstance().getCalendar();
        // The picker gets the year list in reverse order
        ArrayList<OutputMobileData> reversedYearList = new ArrayList<>();
        for (int pos = filterOutput.yearList.size() - 1; pos >= 0; pos--) {
            reversedYearList.add(filterOutput.yearList.get(pos));
        }
        periodPickerDialog = MonthYearPickerDialog.newInstanceWithYear(filterOutput.monthList, reversedYearList, filterOutput.defaultMonthAndroid.intValue(), filterOutput.defaultYear.intValue(), popupTitle);
        periodPickerDialog.showNumericMonth = true;
        periodPickerDialog.enabled = false;
        // The session calendar is handed to the picker only when a session exists; otherwise the
        // picker gets null.
        periodPickerDialog.calendar = !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null;
        periodPickerDialog.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {
            @Override
            public final void onMonthYearSet(int monthIndex, int yearIndex) {
                // Map the picker's year index back to the original list order
                int size = filterOutput.yearList.size() - 1;
                // Example: yearList [A, B, C] is shown as [C, B, A]; picking index 0 gives size 2,
                // so 2 - 0 = 2 selects C from the original list. The selector text is the month
                // value and year joined by a slash.
                periodPicker.setValueText(new StringBuilder().append(filterOutput.monthList.get(monthIndex).displayValue.trim()).append("/").append(filterOutput.yearList.get(size - yearIndex).displayValue.trim()).toString());
                year = filterOutput.yearList.get(size - yearIndex).displayValue.trim();
                // monthNumber takes the month's displayValue and month its displayName, so the
                // request carries both the number and the name.
                monthNumber = filterOutput.monthList.get(monthIndex).displayValue.trim();
                month = filterOutput.monthList.get(monthIndex).displayName.trim();
            }
        };
        periodPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                periodPickerDialog.show(InvestmentViewExtresFilterActivity.this.getSupportFragmentManager(), "periodPickerPopup");
            }
        });
        // The selector gets a validator built from maxValidationDate and the month/year error
        // text, holding the selector only weakly.
        periodPicker.addValidator(new AdjustReferrerReceiver(this.filterOutput.maxValidationDate, getResources().getString(R.string.err_month_year_message), new WeakReference<>(periodPicker)));
        productGroupSelector = (SelectorView) this.contentView.findViewById(R.id.product_group_selector);
        productGroupList = new ComboPickerDialog(this, this.filterOutput.productTypeList);
        productGroupList.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int index, Object obj) {
                // Only ComboOutputData items are stored; onSubmit casts the selector's data object
                // back to that type to read the product group value and name.
                if (obj instanceof ComboOutputData) {
                    ComboOutputData comboOutputData = (ComboOutputData) obj;
                    productGroupSelector.setDataObject(comboOutputData);
                    productGroupSelector.setValueText(comboOutputData.displayName);
                }
            }
        });
        this.productGroupSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The picker opens only while the activity is not stopped.
                if (activityStatus != ActivityStatus.STOPPED) {
                    productGroupList.show();
                }
            }
        });
        return contentView;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        ((Button) submitButton).setText(getResources().getString(R.string.blockage_rem_track_button_title));
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // Builds the list request from the stored period fields and the chosen product group, then
        // launches the view-list service with no output bean.
        InvestmentViewExtresListMobileInput preferenceListInput = new InvestmentViewExtresListMobileInput();
        preferenceListInput.year = year;
        preferenceListInput.monthNumber = monthNumber;
        preferenceListInput.month = month;
        preferenceListInput.productGroup = ((ComboOutputData) productGroupSelector.getDataObject()).displayValue;
        preferenceListInput.productGroupName = ((ComboOutputData) productGroupSelector.getDataObject()).displayName;
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/invstextre/invstextreviewlist", (BaseInputBean) preferenceListInput, (BaseOutputBean) null);
    }
}
