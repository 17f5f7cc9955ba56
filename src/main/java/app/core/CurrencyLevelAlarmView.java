package app.core;

import android.content.Context;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmRateType;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyLevelAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * A level alarm's form: the pair, the rate it watches (buy, sell or average) and the rate that
 * sets it off.
 */
public final class CurrencyLevelAlarmView extends CurrencyAlarmView {

    private final RadioButtonView rateTypeRadio;
    private final AmountView targetRateInput;

    /** A new level alarm's form. */
    public CurrencyLevelAlarmView(Context context, List<ComboOutputData> parities) {
        this(context, null, parities);
    }

    /** The form of an existing level alarm, filled with it. */
    public CurrencyLevelAlarmView(Context context, CurrencyAlarmMobileData alarm, List<ComboOutputData> parities) {
        super(context, R.layout.view_currency_level_alarm, parities, alarm);
        rateTypeRadio = (RadioButtonView) findViewById(R.id.currency_alarm_rate_type_radio);
        ArrayList<ComboItem> rateTypes = new ArrayList<>();
        rateTypes.add(new ComboItem(context.getString(R.string.currency_alarm_product_buy), CurrencyAlarmRateType.BUY.name()));
        rateTypes.add(new ComboItem(context.getString(R.string.currency_alarm_product_sell), CurrencyAlarmRateType.SELL.name()));
        rateTypes.add(new ComboItem(context.getString(R.string.currency_alarm_product_average), CurrencyAlarmRateType.AVERAGE.name()));
        rateTypeRadio.setDataObject(rateTypes);
        targetRateInput = (AmountView) findViewById(R.id.currency_alarm_target_rate_input);
        CurrencyLevelAlarm level = alarm != null ? alarm.getLevelAlarm() : null;
        rateTypeRadio.selectIndex(level != null && level.getRateType() != null ? level.getRateType().ordinal() : 0);
        if (level != null && level.getTargetRate() != null) {
            targetRateInput.setAmount(level.getTargetRate());
        }
    }

    @Override
    public CurrencyAlarmMobileData getEntryData() {
        CurrencyAlarmMobileData data = new CurrencyAlarmMobileData();
        data.currencyPair = getCurrencyPair();
        data.alarmType = CurrencyAlarmType.LEVEL;
        data.levelAlarm = new CurrencyLevelAlarm();
        int rateIndex = rateTypeRadio.getSelectedIndex();
        data.levelAlarm.rateType = CurrencyAlarmRateType.values()[rateIndex < 0 ? 0 : rateIndex];
        data.levelAlarm.targetRate = targetRateInput.getAmount();
        return data;
    }
}
