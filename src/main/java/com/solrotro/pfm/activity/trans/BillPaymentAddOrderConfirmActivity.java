/*
 * Confirmation step for adding a bill payment order. The confirm base class receives four things
 * from it: the subtitle how-to type, the endpoint path to post to, no request body, and an initial
 * status event name. The activity is also marked active in the shared tracker for its whole
 * lifetime.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class BillPaymentAddOrderConfirmActivity extends AbstractTransactionConfirmActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marked active only after base setup has run, and cleared in onDestroy before base
        // teardown.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final IntValued getSubtitle()
    {
        return HowToType.HOW_TO_TYPE_RECORDED_BILL_PAYMENT_ADD_ORDER;
    }

    @Override
    public void onDestroy()
    {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final String getRequestUrl()
    {
        return "cs//pymnt/billpaymentaddorder/ok";
    }

    @Override
    public final String getRequestBody()
    {
        return null;
    }

    @Override
    public final String getInitialStatus()
    {
        return "garanti.otobillorderok";
    }

}
