/*
 * Intercepts limit-increase service errors whose errorID appears in the error-code list of the
 * activity's limitIncreaseOutput. isErrorHandled and onError share one check, so an error is
 * either claimed and shown in a dialog, or refused and left alone here. When the dialog is
 * dismissed, the handler navigates to the sub-menu item held in SessionStore at that moment.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseApprovalOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.SubMenuItem;

final class LimitIncreaseAlternateErrorInterceptor implements ServiceLauncher.ErrorInterceptor {
    final TransactionConfirmActivity activity;

    LimitIncreaseAlternateErrorInterceptor(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }

    @Override
    public final boolean isErrorHandled(ErrorOutput erroroutput) {
        return isExpectedError(erroroutput);
    }

    @Override
    public final void onError(ErrorOutput erroroutput) {
        if(isExpectedError(erroroutput))
            activity.showErrorDialog(erroroutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,new BaseActivity.DismissCallback() {
                @Override
                public void onDismissed() {
                    // The item is read when the dialog closes, not when the error arrives. If no
                    // item is stored, closing the dialog does nothing further.
                    Object obj = SessionStore.get("SUB_MENU_ITEM");
                    if(obj != null)
                    {
                        SubMenuItem submenuitem = (SubMenuItem)obj;
                        TransactionConfirmActivity activity1 = activity;
                        AccountDetailNavigator accountdetailnavigator = new AccountDetailNavigator(new WeakReference<TransactionConfirmActivity>(activity1));
                        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                        accountdetailnavigator.intentFlags = 0x24000000;
                        // No output bean is passed, so the sub-menu page is opened from its path
                        // alone.
                        accountdetailnavigator.launchServiceOrNavigate(submenuitem.path, null, false);
                    }
                }
            });

    }

    private boolean isExpectedError(ErrorOutput erroroutput) {
        LimitIncreaseApprovalOutput limitincreaseapprovaloutput = activity.limitIncreaseOutput;
        // Example: with error codes [A, B], an error whose errorID is B matches. With a null
        // error, a null limitIncreaseOutput or a null code list, every error is refused.
        return erroroutput != null && limitincreaseapprovaloutput != null && limitincreaseapprovaloutput.getErrorCodes() != null && limitincreaseapprovaloutput.getErrorCodes().contains(erroroutput.errorID);
    }
}
