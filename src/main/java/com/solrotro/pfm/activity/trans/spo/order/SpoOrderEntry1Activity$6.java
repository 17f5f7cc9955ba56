package com.solrotro.pfm.activity.trans.spo.order;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry2MobileOutput;

import java.lang.ref.WeakReference;

import common.Navigator;

/**
 * Opens step two with the response, passing the page output along.
 */
final class SpoOrderEntry1Activity$6 implements ServiceLauncher.ResponseListener {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$6(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(BaseOutputBean baseOutputBean) {
        SpoOrderEntry2MobileOutput mobileOutput = (SpoOrderEntry2MobileOutput) baseOutputBean;
        // EFT orders and regular orders go to separate step two pages. The flag must match the
        // forEft value that was sent in the request.
        if (SpoOrderEntry1Activity.getPageOutput(this.activity).isEftPage) {
            new Navigator(new WeakReference<>(activity))
                    .openPageWithOutputs("cs//mntr/spo/eftorderentry2", mobileOutput,
                            SpoOrderEntry1Activity.getPageOutput(this.activity));
        } else {
            new Navigator(new WeakReference<>(activity))
                    .openPageWithOutputs("cs//mntr/spo/orderentry2", mobileOutput,
                            SpoOrderEntry1Activity.getPageOutput(this.activity));
        }
    }
}
