/*
 * Handles a successful reply from the spoorderentry2 call sent by onSubmit and opens the second
 * entry page. It passes that page the returned output together with this page's own page output.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry2MobileOutput;

import java.lang.ref.WeakReference;


final class SpoOrderEntry1Activity$6 implements ServiceLauncher.SuccessCallback {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$6(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        SpoOrderEntry2MobileOutput mobileOutput = (SpoOrderEntry2MobileOutput) baseOutputBean;
        // EFT pages go to the eftorderentry2 route and all other pages go to orderentry2. In both
        // cases the request code is looked up from the same route string that is being opened.
        if (SpoOrderEntry1Activity.getPageOutput(this.activity).isEftPage) {
            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//mntr/spo/eftorderentry2", mobileOutput, SpoOrderEntry1Activity.getPageOutput(this.activity), NavigationTarget.findRequestCode("cs//mntr/spo/eftorderentry2"));
        } else {
            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//mntr/spo/orderentry2", mobileOutput, SpoOrderEntry1Activity.getPageOutput(this.activity), NavigationTarget.findRequestCode("cs//mntr/spo/orderentry2"));
        }
    }
}
