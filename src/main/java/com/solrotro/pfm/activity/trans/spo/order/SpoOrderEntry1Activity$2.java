/*
 * Receives the pay-day list returned for the chosen period type. It fills the pay-day selector
 * through showPayDayTypes, then selects through selectCurrentItem the item the server flagged as
 * selected.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PayDayListMobileOutput;

final class SpoOrderEntry1Activity$2 implements ServiceLauncher.SuccessCallback {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$2(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        SpoOrderEntry1PayDayListMobileOutput mobileOutput = (SpoOrderEntry1PayDayListMobileOutput) baseOutputBean;
        // A null response or an empty list leaves the selector as the period listener left it:
        // cleared and hidden.
        if (mobileOutput != null && mobileOutput.payDayTypes != null && !mobileOutput.payDayTypes.isEmpty()) {
            SpoOrderEntry1Activity.showPayDayTypes(activity, mobileOutput.payDayTypes);
            SpoOrderEntry1Activity.selectCurrentItem(activity.payDayTypeSelector);
        }
    }
}
