/*
 * Success callback: when the returned output is a social network settings entry result, it asks
 * the stored navigator to open the definitions entry page, passing that output and the request
 * code looked up for the same page key.
 */
package app.core;

import core.NavigationTarget;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.socialnetwork.SocialNetworkSettingsEntryOutput;

public final class AppDefinitionNavigationHandler implements ServiceLauncher.SuccessCallback {
    final AccountDetailNavigator navigator;

    public AppDefinitionNavigationHandler(AccountDetailNavigator launcher) {
        this.navigator = launcher;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // Other output types are ignored and no navigation happens.
        if (output instanceof SocialNetworkSettingsEntryOutput) {
            this.navigator.navigateToPage("cs//appl/definitions/entry", null, output, NavigationTarget.findRequestCode("cs//appl/definitions/entry"));
        }
    }
}
