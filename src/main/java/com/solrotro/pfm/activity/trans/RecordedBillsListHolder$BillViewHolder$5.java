/*
 * Listener for a recorded bill row's on/off switch. Each change picks one of two warning texts by
 * the new checked state and builds a yes/no dialog. The dialog gets a
 * RecordedBillsListHolder$BillViewHolder$5$2 result listener that holds the new state. The context
 * is cast to BaseActivity and FragmentActivity, so it must be both or the casts throw.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

final class RecordedBillsListHolder$BillViewHolder$5 implements CompoundButton.OnCheckedChangeListener {
    final RecordedBillsListHolder.BillViewHolder receiver;
    final Context context;
    final RecordedBillMobileOutput output;

    RecordedBillsListHolder$BillViewHolder$5(RecordedBillsListHolder.BillViewHolder receiver, Context context, RecordedBillMobileOutput output) {
        this.receiver = receiver;
        this.context = context;
        this.output = output;
    }

    @Override
    public final void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(toggleButton, isChecked);
        String message;
        if(isChecked) {
            message = this.context.getResources().getString(R.string.recorded_bill_onoff_toggle_dialog_txt_man_to_auto);
        }
        else {
            message = this.context.getResources().getString(R.string.recorded_bill_onoff_toggle_dialog_txt_auto_to_man);
        }

        GTDialog onOffToggleAlertDialog = GTDialog.newInstance(this.context.getResources().getString(R.string.warning), message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, this.context.getResources().getString(R.string.yes), this.context.getResources().getString(R.string.no));
        // The answer handler receives the new checked state of this change.
        onOffToggleAlertDialog.resultListener = new RecordedBillsListHolder$BillViewHolder$5$2(this, isChecked);

        // The dialog is shown only while the hosting activity is not stopped; when it is stopped,
        // no dialog appears for this change.
        if(((BaseActivity)this.context).activityStatus != ActivityStatus.STOPPED) {
            try {
                onOffToggleAlertDialog.show(((FragmentActivity)this.context).getSupportFragmentManager(), "RECORDED_BILL_QUICK_ON_OFF_DIALOG");
            } catch (Throwable e) {
                // failures to show the dialog are ignored
            }
        }
    }
}
