/*
 * Handles the result of a Paramatik operation-history request. When the result holds at least one
 * activity or a quick money withdrawal record, it is kept in the session store and the
 * operation-history screen opens; otherwise the money withdrawal entry screen opens. The flag
 * given at construction chooses how either screen is opened.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.paramatik.ParamatikOperationHistoryContainerMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

public final class ParamatikHistoryCallback implements ServiceLauncher.SuccessCallback {
    /**
     * If the activity has been collected when the result arrives, get() yields null and that null
     * is what the navigation calls receive.
     */
    final WeakReference activityRef;
    /**
     * True opens the screen through NavigationUtils.navigate with the last selected login mode;
     * false launches it as a transaction entry through AccountDetailNavigator.
     */
    final boolean useNavigation;

    public ParamatikHistoryCallback(boolean z, WeakReference weakReference) {
        this.useNavigation = z;
        this.activityRef = weakReference;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // A null result opens neither screen.
        ParamatikOperationHistoryContainerMobileOutput paramatikOperationHistoryContainerMobileOutput = (ParamatikOperationHistoryContainerMobileOutput) baseOutputBean;
        if (paramatikOperationHistoryContainerMobileOutput != null) {
            // An empty activity list counts the same as a null one, so a withdrawal record alone
            // is enough to show the history.
            if ((paramatikOperationHistoryContainerMobileOutput.activities != null && paramatikOperationHistoryContainerMobileOutput.activities.size() > 0) || paramatikOperationHistoryContainerMobileOutput.quickMoneyWithdrawalRecord != null) {
                // Stored under this key before either route starts, so it is in place whichever
                // way the screen opens.
                SessionStore.put("PARAMATIK_OPERATIONS_HISTORY_OUTPUT_KEY", paramatikOperationHistoryContainerMobileOutput);
                if (this.useNavigation) {
                    NavigationUtils.navigate("cs//paramatik/operationhistory", (Context) this.activityRef.get(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
                } else {
                    new AccountDetailNavigator(new WeakReference((BaseActivity) this.activityRef.get())).launchTransactionEntry("cs//paramatik/operationhistory", (BaseOutputBean) null);
                }
            } else if (this.useNavigation) {
                NavigationUtils.navigate("cs//paramatik/withdrawmoney/entry", (Context) this.activityRef.get(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
            } else {
                new AccountDetailNavigator(new WeakReference((BaseActivity) this.activityRef.get())).launchTransactionEntry("cs//paramatik/withdrawmoney/entry", (BaseOutputBean) null);
            }
        }
    }
}
