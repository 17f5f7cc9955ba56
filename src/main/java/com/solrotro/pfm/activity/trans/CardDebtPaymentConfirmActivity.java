/*
 * Final confirmation of a card debt payment. The confirm base class gets the credit card debt
 * payment subtitle, the ok endpoint path and no request body. The activity registers itself as
 * active in the shared tracker from creation until destruction.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class CardDebtPaymentConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_CREDIT_CARD_DEBT_PAYMENT;
    }

    @Override
    public void onDestroy()
    {
        // Cleared before base teardown, so the tracker stops listing this instance while it is
        // being destroyed.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//pymnt/cards/debt/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }
}
