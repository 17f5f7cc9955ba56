/*
 * Final confirmation of card debt payment by card number, posting with no body to the card-number
 * variant of the ok endpoint. Unlike the plain variant, it does not register with the activity
 * tracker.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class CardDebtPaymentWithCardNumberConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_CREDIT_CARD_DEBT_PAYMENT;
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//pymnt/cards/debt/okwd";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }
}
