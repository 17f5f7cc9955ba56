/*
 * Click handler that opens the KMH menu page. Before navigating, it stores menu initialization
 * parameters under that page's CUSTOM_ARGS_NAVIGATION key in SessionStore.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

final class KmhMenuOpenListener implements View.OnClickListener {
    final Context context;

    KmhMenuOpenListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        // false here, while the other two places that open this menu pass true.
        KmhMenuPageInitializationParameters kmhMenuPageInitializationParameters = new KmhMenuPageInitializationParameters(false);
        Context context2 = this.context;
        SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", kmhMenuPageInitializationParameters);
        NavigationUtils.navigate("cs//acandpr/kmh", context2, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
    }
}
