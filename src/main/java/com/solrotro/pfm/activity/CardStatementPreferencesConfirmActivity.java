/*
 * Supplies the card statement preferences confirm step to the shared transaction confirm base
 * class: its how-to subtitle, a fixed request URL and a null request body.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CardStatementPreferencesConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CARD_STATEMENT_PREFERENCES;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//crds/cardstatementpreferences/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
