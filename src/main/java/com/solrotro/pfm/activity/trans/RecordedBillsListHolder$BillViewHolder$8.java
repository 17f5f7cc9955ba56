/*
 * Dialog result listener that opens the bill order update entry route with the captured
 * BillContractMenuMobileInput when the result is -1; any other result does nothing. The context is
 * cast to BaseActivity for the page navigator, so it must be one.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.payments.recordedbills.BillContractMenuMobileInput;

import java.lang.ref.WeakReference;

import core.PageNavigator;

final class RecordedBillsListHolder$BillViewHolder$8 implements GTDialog.DialogResultListener {
    final RecordedBillsListHolder.BillViewHolder receiver;
    final Context context;
    final BillContractMenuMobileInput input;

    RecordedBillsListHolder$BillViewHolder$8(RecordedBillsListHolder.BillViewHolder receiver, Context context, BillContractMenuMobileInput input) {
        this.receiver = receiver;
        this.context = context;
        this.input = input;
    }

    @Override
    public final void onDialogResult(int dialogResult) {
        if(dialogResult == -1) {
            new PageNavigator(new WeakReference<BaseActivity>(((BaseActivity)this.context))).openPageWithInput("cs//pymnt/billpaymentupdateorder/entry", this.input, (BaseOutputBean) null);
        }
    }
}
