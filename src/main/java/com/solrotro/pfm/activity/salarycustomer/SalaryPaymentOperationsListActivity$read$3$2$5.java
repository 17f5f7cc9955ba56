/*
 * Handles the agreement-detail service result. It casts the bean to
 * SalaryAgreementDetailMobileOutput and hands it, with the agreement-detail path string, to
 * setAlignmentMode.read. That navigator holds a weak reference to the activity reached through
 * owner.this$2.this$1.this$0.
 */
package com.solrotro.pfm.activity.salarycustomer;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.salarycustomer.SalaryAgreementDetailMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

final class SalaryPaymentOperationsListActivity$read$3$2$5 implements ServiceLauncher.ItemReceiver {
    final SalaryPaymentOperationsListActivity$read$3$2 owner;

    SalaryPaymentOperationsListActivity$read$3$2$5(SalaryPaymentOperationsListActivity$read$3$2 owner) {
        this.owner = owner;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        // Throws ClassCastException if the service delivers any other output type.
        SalaryAgreementDetailMobileOutput output = (SalaryAgreementDetailMobileOutput)baseOutputBean;
        setAlignmentMode nav = new setAlignmentMode(new WeakReference(this.owner.this$2.this$1.this$0));
        String str = "cs//salary/payment/operations/agreement/detail";
        nav.read(str, output);
    }
}
