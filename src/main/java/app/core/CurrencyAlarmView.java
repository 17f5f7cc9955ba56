package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;

import java.util.List;

/**
 * The form of one currency alarm (a level or a date alarm): the currency pair it is set on and the
 * rest of its fields. A new alarm's page shows one form a tab; an alarm's update page shows the
 * form filled with the alarm, and sends it back with the alarm's id. Its fields stand in
 * contentLayout, where the page adds its buttons.
 */
public abstract class CurrencyAlarmView extends LinearLayout {

    protected final SelectorView paritySelector;
    /** The alarm shown for an update; null on a new alarm's form. */
    protected final CurrencyAlarmMobileData alarm;

    protected CurrencyAlarmView(Context context, int layoutId, List<ComboOutputData> parities, CurrencyAlarmMobileData alarm) {
        super(context);
        setOrientation(VERTICAL);
        this.alarm = alarm;
        View.inflate(context, layoutId, this);
        paritySelector = (SelectorView) findViewById(R.id.currency_alarm_parity_selector);
        paritySelector.addValidator(new Validator(context.getString(R.string.please_choose)));
        if (parities != null && !parities.isEmpty()) {
            paritySelector.setDataSource(parities);
            for (ComboOutputData parity : parities) {
                if (alarm != null ? parity.displayValue.equals(alarm.getCurrencyPair()) : parity.selectedItem) {
                    paritySelector.setDataObject(parity);
                    paritySelector.setValueText(parity.displayName);
                }
            }
            final ComboPickerDialog picker = new ComboPickerDialog(context, parities);
            picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int position, Object item) {
                    paritySelector.setDataObject(item);
                    paritySelector.setValueText(((ComboOutputData) item).displayName);
                }
            });
            paritySelector.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    picker.show();
                }
            });
        }
    }

    /** The alarm as the form holds it now: a new alarm to create. */
    public abstract CurrencyAlarmMobileData getEntryData();

    /** The alarm as the form holds it now, under the id of the alarm it changes. */
    public final CurrencyAlarmMobileData getUpdateData() {
        CurrencyAlarmMobileData data = getEntryData();
        data.alarmInfo = alarm != null ? alarm.getAlarmInfo() : null;
        return data;
    }

    /** The chosen pair's value ("USD/TRY"), or null while none is chosen. */
    protected final String getCurrencyPair() {
        Object parity = paritySelector.getDataObject();
        return parity instanceof ComboOutputData ? ((ComboOutputData) parity).displayValue : null;
    }
}
