/*
 * Error listener for a bill toggle update. On any service error it passes the row holder, the
 * bill, the context and the requested checked state, all captured when the listener was built, to
 * BillViewHolder.onToggleUpdateFailed. The ErrorOutput itself is not used.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

final class RecordedBillsListHolder$BillViewHolder$6 implements ServiceLauncher.ErrorListener {
    final RecordedBillsListHolder.BillViewHolder receiver;
    final RecordedBillMobileOutput output;
    final Context context;
    final boolean isChecked;

    RecordedBillsListHolder$BillViewHolder$6(RecordedBillsListHolder.BillViewHolder receiver, RecordedBillMobileOutput output, Context context, boolean isChecked) {
        this.receiver = receiver;
        this.output = output;
        this.context = context;
        this.isChecked = isChecked;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
        RecordedBillsListHolder.BillViewHolder.onToggleUpdateFailed(this.receiver, this.output, this.context, this.isChecked);
    }
}
