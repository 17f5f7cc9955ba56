/*
 * Confirmation step for an automatic exchange buy/sell order: it supplies the request path and a
 * null body, uses the order-entry how-to value for both subtitle and how-to type, and records a
 * screen event on save.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.IntValued;
import android.app.Activity;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;

public class AutoExchangeBuySellConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY;
    }

    @Override
    public final void onSave() {
        // The screen event is recorded before the base save logic runs.
        AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_auto_exchange_buy_sell_orders_ok));
        super.onSave();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_ENTRY;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//invst/autoexchangeorder/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
