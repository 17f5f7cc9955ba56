/*
 * Shows the confirmation screen for an installment credit payment. The screen is registered with
 * ActivityTracker between onCreate and onDestroy. It supplies the installment credit how-to
 * subtitle and the route of the OK page. newHeartRating calls the payment OK service through a
 * proxy and opens that same route with the service's result.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import o.ActivityTracker;
import o.ResultCallback;
import o.ServiceCaller;
import o.ServiceInvocationHandler;
import o.SubtitleType;

public class InstallmentCreditPaymentConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Tracking starts only after super.onCreate has run.
        ActivityTracker.Tracker.track(this, true);
    }
    
    @Override
    public final SubtitleType getSubtitle() {
        return HowToType.HOW_TO_TYPE_INSTALLMENT_CREDIT_APPLICATION;
    }
    
    @Override
    public final void newHeartRating() {
        // Calls the payment OK service through a dynamic service proxy and opens the OK page with its result
        ((InstallmentCreditOperationsServices) Proxy.newProxyInstance(InstallmentCreditOperationsServices.class
                .getClassLoader(), new Class[]{InstallmentCreditOperationsServices.class},
                new ServiceInvocationHandler(this))).callPaymentOkService(new BaseGsonInput())
                .enqueue(new ResultCallback() {
            @Override
            public final void onResult(final Object o) {
                // The result arrives as Object and is cast to the transaction OK output that the
                // OK page is given.
                final BaseTransactionOKMobileOutput output = (BaseTransactionOKMobileOutput) o;
                final InstallmentCreditPaymentConfirmActivity activity = InstallmentCreditPaymentConfirmActivity.this;
                // The activity is passed through a WeakReference, so the caller holds it only
                // weakly while it opens the OK page.
                new ServiceCaller(new WeakReference<>(activity))
                        .open("cs//appl/credit/installmentcredit/operations/detail/payment/confirm/ok", output);
            }
        });
    }
    
    @Override
    public void onDestroy() {
        // Tracking is removed before super.onDestroy, the reverse of the order used in onCreate.
        ActivityTracker.Tracker.track(this, false);
        super.onDestroy();
    }
    
    @Override
    public final String MediaMetadataCompat() {
        // This is the same route that the service callback opens, so both must change together.
        return "cs//appl/credit/installmentcredit/operations/detail/payment/confirm/ok";
    }
    
    @Override
    public final String fromMediaMetadata() {
        return null;
    }
}
