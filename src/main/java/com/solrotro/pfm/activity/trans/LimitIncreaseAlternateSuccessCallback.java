/*
 * Completes a limit-increase transaction after a successful service call by handing the output to
 * AccountDetailNavigator.completeTransaction. First, SUB_MENU_ITEM is overwritten with whatever
 * SUB_MENU_FIRST_ITEM holds. Later readers of SUB_MENU_ITEM, such as the limit-increase error
 * interceptors' dismiss handlers, then see the first sub-menu item.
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
 * Same as LimitIncreaseSuccessCallback except that it completes with the limitIncreaseOkMobileVariant row
 * type.
 */
final class LimitIncreaseAlternateSuccessCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    LimitIncreaseAlternateSuccessCallback(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        LimitIncreaseOkMobileOutput limitincreaseokmobileoutput =
                (LimitIncreaseOkMobileOutput)baseoutputbean;
        // A null output skips both the session update and completion, leaving the activity where
        // it is.
        if(limitincreaseokmobileoutput != null)
        {
            // This is done before completeTransaction so the reset value is already stored when
            // completion runs.
            SessionStore.put("SUB_MENU_ITEM", SessionStore.get("SUB_MENU_FIRST_ITEM"));
            TransactionConfirmActivity transactionconfirmactivity = activity;

            // Uses limitIncreaseOkMobileVariant where the other callback uses limitIncreaseOkMobile; this is the
            // only difference between them.
            new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(transactionconfirmactivity)).completeTransaction(limitincreaseokmobileoutput, RowTypeConstants.limitIncreaseOkMobileVariant, null, null, false, null);
        }
    }
}
