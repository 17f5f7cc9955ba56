/*
 * Handles a pick from an invoice-type list: the chosen InvoiceTypeMobileOutput is stored on the
 * selector returned by MediaBrowserCompat$ItemReceiver, its nameText is shown there, and it is
 * passed to the static handler.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;

import o.setFocusedView;

final class UniversityPaymentEntryActivity$20 implements setFocusedView.write {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$20(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * The list position i is unused; the picked object alone carries the selection.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
        UniversityPaymentEntryActivity.MediaBrowserCompat$ItemReceiver(this.activity).setDataObject(obj);
        UniversityPaymentEntryActivity.MediaBrowserCompat$ItemReceiver(this.activity).setValueText(((InvoiceTypeMobileOutput) obj).nameText);
        UniversityPaymentEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity, (InvoiceTypeMobileOutput) obj);
    }
}
