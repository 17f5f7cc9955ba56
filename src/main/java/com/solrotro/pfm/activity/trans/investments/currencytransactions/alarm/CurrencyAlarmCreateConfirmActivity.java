/*
 * Confirmation screen for creating a currency alarm. It overrides three hooks of the confirm base
 * class: the endpoint path for committing the create, a null request body, and the create-alarm
 * how-to type as subtitle.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CurrencyAlarmCreateConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        // Same path prefix as the create/confirm page that the entry screen's submit opens.
        return "cs//investments/currencytransactions/alarm/create/ok";
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CURRENCY_ALARM_CREATE;
    }
}
