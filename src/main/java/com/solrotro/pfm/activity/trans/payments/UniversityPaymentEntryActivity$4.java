/*
 * Service success receiver that casts the returned bean to FirmInvoiceInfoMobileOutput and passes
 * it, with the activity, to access$5800.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

final class UniversityPaymentEntryActivity$4 implements ServiceLauncher.ItemReceiver {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$4(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        // A bean of any other type fails the cast with ClassCastException before the handler is
        // reached.
        UniversityPaymentEntryActivity.access$5800(this.activity, (FirmInvoiceInfoMobileOutput) baseOutputBean);
    }
}
