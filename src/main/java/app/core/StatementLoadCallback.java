/*
 * Handles a successful statement request by showing a dialog chosen from the returned email
 * address and the session's user type.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

final class StatementLoadCallback implements ServiceLauncher.SuccessCallback {
    final Context context;

    StatementLoadCallback(final Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The cast requires the service to answer with an AccountStatementMobileOutput.
        final AccountStatementMobileOutput accountStatementMobileOutput = (AccountStatementMobileOutput)baseOutputBean;
        // A null or empty email address gives non-corporate users the receipt error dialog, which
        // offers the email entry page, and corporate users an info dialog. Otherwise the address
        // is formatted into the confirmation text.
        if (accountStatementMobileOutput.emailAddress == null || "".equals(accountStatementMobileOutput.emailAddress)) {
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                AccountActivityAdapter2.showReceiptErrorDialog(this.context);
            } else {
                ((BaseActivity)this.context).showInfoDialog(this.context.getResources().getString(2131105686), this.context.getResources().getString(2131101617));
            }
        } else {
            ((BaseActivity)this.context).showInfoDialog(this.context.getResources().getString(2131105538), String.format(this.context.getResources().getString(2131101447), accountStatementMobileOutput.emailAddress));
        }
    }
}
