/*
 * Static hand-off that opens the dashboard after login. setLoginContext stores the login screen,
 * the login output and the screen to close. openDashboard then builds dashboard parameters from
 * the login screen's intent extras and navigates to the dashboard page. The type of the stored
 * output picks the path. All state is static, so setLoginContext must run first, and its values
 * stay until replaced.
 */
package app.core;

import core.NavigationTarget;
import android.text.TextUtils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.igaranti.output.dashboard.IGarantiInitializeDashboardOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.login.LoginActivity;
import com.solrotro.pfm.output.ExternalLoginOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class LoginNavigator {
    
    /**
     * Its launch intent supplies the navigation extras, and it is the navigation source for
     * non-external logins.
     */
    public static LoginActivity loginActivity;
    public static BaseActivity activity;
    /**
     * Any value other than an external login output must be a dashboard initialization output, or
     * the cast in openDashboard throws ClassCastException.
     */
    public static BaseOutputBean output;
    public static DashboardInitializationParameters dashboardParams = null;
    
    public static void setLoginContext(LoginActivity currentLoginActivity, ExternalLoginOutput extLoginOutput, LoginActivity activityToFinish) {
        loginActivity = currentLoginActivity;
        output = extLoginOutput;
        activity = activityToFinish;
    }

    public static void openDashboard() {
        // External logins navigate from activity and pass no output. Other logins navigate from
        // loginActivity and hand the login output on to the dashboard.
        if (output instanceof ExternalLoginOutput) {
            DashboardInitializationParameters dashboardInitializationParameters = buildDashboardParameters();
            BaseActivity context = activity;
            // The request code is looked up with the same page key that is used for navigation.
            new AccountDetailNavigator(new WeakReference<>(context)).navigateToPage("cs//dashboard", dashboardInitializationParameters, null, NavigationTarget.findRequestCode("cs//dashboard"));
            activity.finish();
        } else {
            IGarantiInitializeDashboardOutput loginOutput = (IGarantiInitializeDashboardOutput)output;
            DashboardInitializationParameters dashboardInitializationParameters = buildDashboardParameters();
            final BaseOutputBean _output = (BaseOutputBean) loginOutput;
            final DashboardInitializationParameters _dashboardInitializationParameters = dashboardInitializationParameters;
            final WeakReference<BaseActivity> weakReference = new WeakReference<BaseActivity>((BaseActivity)loginActivity);
            new AccountDetailNavigator(weakReference).navigateToPage("cs//dashboard", _dashboardInitializationParameters, _output, NavigationTarget.findRequestCode("cs//dashboard"));
            activity.finish();
        }
        activity.finish();
    }

    /**
     * Returns empty parameters when the intent is null. Otherwise it copies the navigation type
     * (the default value when absent) and the query params, and sets the target plus the
     * from-login flag only for a non-empty target activity.
     */
    private static DashboardInitializationParameters buildDashboardParameters() {
        String targetActivity;
        DashboardInitializationParameters dashboardInitializationParameters = new DashboardInitializationParameters();
        if (loginActivity.getIntent() != null) {
            targetActivity = loginActivity.getIntent().getStringExtra("TARGET_ACTIVITY");
            Integer navigationType = loginActivity.getIntent().getIntExtra("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
            // A missing extra leaves queryParams null; the unchecked cast assumes a HashMap was
            // stored.
            HashMap<String, String> navQueryParams = (HashMap<String, String>) loginActivity.getIntent().getSerializableExtra("NAVIGATION_QUERY_PARAMS");
            if (!TextUtils.isEmpty(targetActivity)) {
                dashboardInitializationParameters.targetActivity = targetActivity;
                dashboardInitializationParameters.handleNavigationFromLogin = true;
            }
            dashboardInitializationParameters.navigationType = navigationType;
            dashboardInitializationParameters.queryParams = navQueryParams;
        }
        return dashboardInitializationParameters;
    }
}
