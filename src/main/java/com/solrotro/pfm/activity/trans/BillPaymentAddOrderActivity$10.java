/*
 * Success callback that passes whatever result bean arrives, null included, unchanged to
 * access$4800 together with the activity, doing no checks of its own.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class BillPaymentAddOrderActivity$10 implements ServiceLauncher.SuccessCallback {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$10(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        BillPaymentAddOrderActivity.access$4800(activity, baseOutputBean);
    }
}
