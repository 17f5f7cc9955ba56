/*
 * Confirmation screen for deleting a currency alarm. It supplies three values to the confirm base
 * class: the delete endpoint path, the delete-alarm how-to type as subtitle, and a null request
 * body.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CurrencyAlarmDeleteConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final String getRequestUrl() {
        return "cs//investments/currencytransactions/alarm/delete/ok";
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CURRENCY_ALARM_DELETE;
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
