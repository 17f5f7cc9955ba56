package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmPeriodType;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmTime;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyDateAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * A date alarm's form: the pair, once on a date or every working day, and the times of day it
 * reports the rate at (morning, noon, evening). The date picker shows only for a single date.
 */
public final class CurrencyDateAlarmView extends CurrencyAlarmView {

    private final RadioButtonView periodRadio;
    private final DatePickerView datePicker;
    private final CheckBox[] timeBoxes;

    /** A new date alarm's form. */
    public CurrencyDateAlarmView(Context context, List<ComboOutputData> parities) {
        this(context, null, parities);
    }

    /** The form of an existing date alarm, filled with it. */
    public CurrencyDateAlarmView(Context context, CurrencyAlarmMobileData alarm, List<ComboOutputData> parities) {
        super(context, R.layout.view_currency_date_alarm, parities, alarm);
        periodRadio = (RadioButtonView) findViewById(R.id.currency_alarm_period_radio);
        ArrayList<ComboItem> periods = new ArrayList<>();
        periods.add(new ComboItem(context.getString(R.string.currency_alarm_period_single_time), CurrencyAlarmPeriodType.SINGLE_TIME.name()));
        periods.add(new ComboItem(context.getString(R.string.currency_alarm_period_every_work_day), CurrencyAlarmPeriodType.EVERY_WORK_DAY.name()));
        periodRadio.setDataObject(periods);
        datePicker = (DatePickerView) findViewById(R.id.currency_alarm_date_picker);
        datePicker.setCheckWorkingDay(true);
        timeBoxes = new CheckBox[] {(CheckBox) findViewById(R.id.currency_alarm_time_morning),
                (CheckBox) findViewById(R.id.currency_alarm_time_noon), (CheckBox) findViewById(R.id.currency_alarm_time_evening)};
        CurrencyDateAlarm date = alarm != null ? alarm.getDateAlarm() : null;
        periodRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                datePicker.setVisibility(periodRadio.getSelectedIndex() == 1 ? View.GONE : View.VISIBLE);
            }
        });
        periodRadio.selectIndex(date != null && date.getPeriodType() != null ? date.getPeriodType().ordinal() : 0);
        if (date != null) {
            if (date.getAlarmDate() != null) {
                datePicker.setText(date.getAlarmDate());
            }
            if (date.getAlarmTimes() != null) {
                for (CurrencyAlarmTime time : date.getAlarmTimes()) {
                    timeBoxes[time.ordinal()].setChecked(true);
                }
            }
        }
    }

    @Override
    public CurrencyAlarmMobileData getEntryData() {
        CurrencyAlarmMobileData data = new CurrencyAlarmMobileData();
        data.currencyPair = getCurrencyPair();
        data.alarmType = CurrencyAlarmType.DATE;
        data.dateAlarm = new CurrencyDateAlarm();
        data.dateAlarm.periodType = periodRadio.getSelectedIndex() == 1 ? CurrencyAlarmPeriodType.EVERY_WORK_DAY : CurrencyAlarmPeriodType.SINGLE_TIME;
        data.dateAlarm.alarmDate = data.dateAlarm.periodType == CurrencyAlarmPeriodType.SINGLE_TIME ? datePicker.getValue() : null;
        data.dateAlarm.alarmTimes = new ArrayList<>();
        for (CurrencyAlarmTime time : CurrencyAlarmTime.values()) {
            if (timeBoxes[time.ordinal()].isChecked()) {
                data.dateAlarm.alarmTimes.add(time);
            }
        }
        return data;
    }
}
