/*
 * Confirmation step of the currency alarm update flow: it supplies the update subtitle, sends the
 * confirmation to the alarm update "ok" service and provides no request body.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CurrencyAlarmUpdateConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CURRENCY_ALARM_UPDATE;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//investments/currencytransactions/alarm/update/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
