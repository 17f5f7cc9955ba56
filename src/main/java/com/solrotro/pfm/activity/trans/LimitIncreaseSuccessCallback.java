/*
 * The cast accepts only LimitIncreaseOkMobileOutput. A null bean passes the cast and is then
 * ignored, so nothing is stored or completed.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseOkMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.RowTypeConstants;

/**
 * On a successful limit-increase call, resets the selected sub-menu and finishes through the
 * limitIncreaseOkMobile row type.
 */
final class LimitIncreaseSuccessCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    LimitIncreaseSuccessCallback(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }
    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        LimitIncreaseOkMobileOutput limitincreaseokmobileoutput =
                (LimitIncreaseOkMobileOutput)baseoutputbean;
        if(limitincreaseokmobileoutput != null)
        {
            // SUB_MENU_ITEM takes the value of SUB_MENU_FIRST_ITEM before completion, so the
            // limit-increase error interceptors' dismiss handlers, which read SUB_MENU_ITEM, would
            // return to the first item.
            SessionStore.put("SUB_MENU_ITEM", SessionStore.get("SUB_MENU_FIRST_ITEM"));
            TransactionConfirmActivity transactionconfirmactivity = activity;
            // The three nulls and false are passed unchanged; only the row type differs from the
            // alternate callback.
            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity)).completeTransaction(limitincreaseokmobileoutput, RowTypeConstants.limitIncreaseOkMobile, null, null, false, null);
        }
    }
}
