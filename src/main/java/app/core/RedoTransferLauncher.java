/*
 * Starts a redo of an earlier transfer. The input goes to the service, and the output decides
 * which transfer entry page opens, prefilled with the matching entry output. At most one page
 * opens, checked in a fixed order: between own accounts, then transfer to account, then EFT.
 */
package app.core;

import core.NavigationTarget;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.redo.RedoBaseMobileInput;
import com.solrotro.pfm.output.redo.RedoBaseMobileOutput;

import java.lang.ref.WeakReference;

/**
 * Helper class for launching redo pages
 * 
 */

public final class RedoTransferLauncher {

    public static void startRedo(final BaseActivity activity, final RedoBaseMobileInput input) {
        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(activity));
        // No error callback is given, so errors go to the default handling behaviour.
        launcher.launch(input, new DefaultResponseHandler(), new ServiceLauncher.SuccessCallback() {

            @Override
            public void onSuccess(BaseOutputBean baseOutputBean) {
                RedoBaseMobileOutput output = (RedoBaseMobileOutput) baseOutputBean;

                String pageKey = null;
                // If several entry outputs are set, the first in this order wins; if none is set,
                // nothing opens and no error is raised.
                if (output.transferBetweenMyAccountsEntryMobileOutput != null) {
                    pageKey = "cs//mntr/betweenaccounts/entry";
                    // Each page key is used both to navigate and to look up its request code, and
                    // no initialization parameters are passed.
                    launcher.navigateToPage(pageKey, output.transferBetweenMyAccountsEntryMobileOutput, null,
                            NavigationTarget.findRequestCode(pageKey));
                } else if (output.moneyTransferToAccountEntryMobileOutput != null) {
                    pageKey = "cs//mntr/havale/entry";
                    launcher.navigateToPage(pageKey, output.moneyTransferToAccountEntryMobileOutput, null,
                            NavigationTarget.findRequestCode(pageKey));
                } else if (output.eftToAccountEntryMobileOutput != null) {
                    pageKey = "cs//mntr/eft/entry";
                    launcher.navigateToPage(pageKey, output.eftToAccountEntryMobileOutput, null,
                            NavigationTarget.findRequestCode(pageKey));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
