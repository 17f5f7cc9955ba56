/*
 * Handles a pick from an invoice-firm list: the chosen item is stored on the activity's
 * getQueueItem selector, its nameText is shown there, and the item is then passed to access$5500.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;

import o.setFocusedView;

final class UniversityPaymentEntryActivity$1 implements setFocusedView.write {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$1(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
        this.activity.getQueueItem.setDataObject(obj);
        this.activity.getQueueItem.setValueText(((InvoiceFirmMobileOutput) obj).nameText);
        UniversityPaymentEntryActivity.access$5500(this.activity, (InvoiceFirmMobileOutput) obj);
    }
}
