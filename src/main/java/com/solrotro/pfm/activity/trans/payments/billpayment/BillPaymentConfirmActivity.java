/*
 * Bill-payment confirmation screen that records in a shared tracker whether it is active, and
 * gives the base confirm screen its fixed subtitle, endpoint and initial status key.
 */
package com.solrotro.pfm.activity.trans.payments.billpayment;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class BillPaymentConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Marked active only after the base setup has finished.
        ActivityTracker.INSTANCE.setActive(this, true);
    }
    
    @Override
    public void onDestroy() {
        // Cleared before base teardown, so the tracker is active for exactly the span between
        // these calls.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
    
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_BILL_PAYMENT;
    }
    
    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/billpayment/mergedentry/confirm/ok";
    }
    
    @Override
    public final String getInitialStatus() {
        return "garanti.billpaymentok";
    }
    
    @Override
    public final String getRequestBody() {
        // No request body string is supplied for this confirmation call.
        return null;
    }
}
