/*
 * Handles a service result without reading it. It opens the salary agreement entry path with a new
 * empty BaseGsonInput and the SalaryAgreementPageInitParameters given at construction. The
 * navigator holds only a weak reference to owner's activity.
 */
package com.solrotro.pfm.activity.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

final class SalaryPaymentOperationsListActivity$read$5 implements ServiceLauncher.ItemReceiver {
    final SalaryPaymentOperationsListActivity.read owner;
    /**
     * Captured once in the constructor, so each receiver opens the entry page with the parameters
     * it was built with.
     */
    final SalaryAgreementPageInitParameters parameters;

    SalaryPaymentOperationsListActivity$read$5(SalaryPaymentOperationsListActivity.read owner, SalaryAgreementPageInitParameters parameters) {
        this.owner = owner;
        this.parameters = parameters;
    }

    /**
     * outputBean is ignored, so any result type, including null, leads to the same navigation.
     */
    public final void RemoteActionCompatParcelizer(BaseOutputBean outputBean) {
        // A new navigator is built on each call, each with only a weak reference to the activity.
        setAlignmentMode nav = new setAlignmentMode(new WeakReference(this.owner.this$0));
        String str = "cs//salaryagreement/entry";
        BaseGsonInput baseGsonInput = new BaseGsonInput();

        nav.read(str, baseGsonInput, this.parameters);
    }

}
