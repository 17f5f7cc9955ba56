package com.solrotro.pfm.activity.salarycustomer;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.salarycustomer.SalaryAgreementDetailMobileOutput;

import java.lang.ref.WeakReference;


final class SalaryPaymentOperationsListActivity$read$3$2$5 implements ServiceLauncher.SuccessCallback {
    final SalaryPaymentOperationsListActivity$read$3$2 owner;

    SalaryPaymentOperationsListActivity$read$3$2$5(SalaryPaymentOperationsListActivity$read$3$2 owner) {
        this.owner = owner;
    }

    /**
     * Success callback for the agreement detail request. It casts the result to
     * SalaryAgreementDetailMobileOutput and opens the agreement detail route, holding the activity
     * only weakly.
     */
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        SalaryAgreementDetailMobileOutput output = (SalaryAgreementDetailMobileOutput)baseOutputBean;
        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference(this.owner.this$2.this$1.this$0));
        String str = "cs//salary/payment/operations/agreement/detail";
        nav.launchTransactionEntry(str, output);
    }
}
