/*
 * Service success receiver that casts the returned bean to UniversityPaymentConfirmMobileOutput
 * and passes it to the activity's static MediaBrowserCompat$CustomActionResultReceiver.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentConfirmMobileOutput;

final class UniversityPaymentEntryActivity$17 implements ServiceLauncher.ItemReceiver {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$17(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        // The invoice-type listener calls a same-named static method with an
        // InvoiceTypeMobileOutput, so the cast type here is what selects this overload.
        UniversityPaymentEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity, (UniversityPaymentConfirmMobileOutput) baseOutputBean);
    }
}
