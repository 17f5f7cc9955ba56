/*
 * Service success receiver that casts the returned bean to FirmInvoiceInfoMobileOutput and passes
 * it, with the activity, to access$4600.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

final class UniversityPaymentEntryActivity$24 implements ServiceLauncher.ItemReceiver {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$24(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Other receivers take the same bean type but call access$6300 or access$5800, so the receiver
     * given to a service call decides which handler runs.
     */
    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        UniversityPaymentEntryActivity.access$4600(this.activity, (FirmInvoiceInfoMobileOutput) baseOutputBean);
    }
}
