package com.solrotro.pfm.activity.salarycustomer;

import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;


/**
 * Success callback that opens agreement entry. It keeps the page init parameters given at
 * construction and holds the activity only weakly.
 */
final class SalaryPaymentOperationsListActivity$read$5 implements ServiceLauncher.SuccessCallback {
    final SalaryPaymentOperationsListActivity.read owner;
    final SalaryAgreementPageInitParameters parameters;

    SalaryPaymentOperationsListActivity$read$5(SalaryPaymentOperationsListActivity.read owner, SalaryAgreementPageInitParameters parameters) {
        this.owner = owner;
        this.parameters = parameters;
    }

    /**
     * The returned bean is ignored. Navigation sends a new empty BaseGsonInput together with the
     * stored parameters.
     */
    public final void onSuccess(BaseOutputBean outputBean) {
        AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference(this.owner.this$0));
        String str = "cs//salaryagreement/entry";
        BaseGsonInput baseGsonInput = new BaseGsonInput();

        nav.launchServiceAndFinish(str, baseGsonInput, this.parameters);
    }

}
