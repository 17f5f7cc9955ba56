/*
 * Handles errors of the statement request from SendReceiptClickListener. A non-corporate user with
 * an error AccountStatementMapper flags as specific gets the shared receipt error dialog; anyone
 * else gets the activity's standard error dialog, closed by dismissing.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class StatementErrorCallback implements ServiceLauncher.ErrorCallback {
    final Context context;

    StatementErrorCallback(final Context context) {
        this.context = context;
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
            AccountActivityAdapter2.showReceiptErrorDialog(this.context);
        } else {
            ((BaseActivity)this.context).showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
    }
}
