/*
 * Sends a route name to its handler together with the customer response output. The
 * operation-history route loads its data through a service call. Overdraft routes go to
 * KmhCreditFlow2, and the standby and utilization credit routes go to DtyCreditNavigator. Every
 * other route goes straight to NavigationUtils.navigate.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import android.app.Activity;

public final class DtyRouter {
    public static void routeNavigation(final String routeName, final WeakReference<? extends Activity> activity,
                                       final DTYCustomerResponseOutput dtyCustomerResponseOutput) {
        // All route checks ignore case. routeName must not be null: this first comparison
        // tolerates null, but isKmhRoute dereferences it.
        if ("cs//paramatik/operationhistory".equalsIgnoreCase(routeName)) {
            AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(activity.get()));
            final ParamatikOperationHistoryOutput paramatikOperationHistoryOutput = new ParamatikOperationHistoryOutput();

            // The launch takes no input. ParamatikHistoryCallback receives true and the same weak
            // reference.
            navigationHelper.launch(null, paramatikOperationHistoryOutput, new ParamatikHistoryCallback(true, activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (isKmhRoute(routeName)
                || routeName.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/1")
                || routeName.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/completion1")
                || routeName.equalsIgnoreCase("cs//appl/creditutilizationnw/entry")) {
            // If the weak reference has already been cleared, null is passed on as the context.
            Context context = activity.get();
            // The outer condition is split again so each group reaches its own handler. For
            // example, "cs//appl/kmhutilization/entry" goes to KmhCreditFlow2, while
            // "cs//appl/creditutilizationnw/entry" goes to DtyCreditNavigator.
            if (isKmhRoute(routeName)) {
                KmhCreditFlow2.routeCreditInfo(routeName, context, dtyCustomerResponseOutput);
            } else if (routeName.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/1")
                    || routeName.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/completion1")
                    || routeName.equalsIgnoreCase("cs//appl/creditutilizationnw/entry")) {
                DtyCreditNavigator.handleDtyResponse(routeName, context, dtyCustomerResponseOutput);
            }
        } else {
            // Any other route, unknown ones included, is navigated to directly with the
            // last-selected login mode and no extra arguments.
            NavigationUtils.navigate(routeName, activity.get(), LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        }
    }

    // Routes handled by the overdraft (KMH) credit flow
    private static boolean isKmhRoute(final String routeName) {
        return routeName.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfo")
                || routeName.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfofromapptracking")
                || routeName.equalsIgnoreCase("cs//appl/credit/kmh/limitincrease/creditinfofromapptracking")
                || routeName.equalsIgnoreCase("cs//appl/kmhutilization/entry");
    }


}
