package o;

import android.content.Context;

import app.core.PreferenceStore2;

/**
 * The public dashboard's switches (security settings): the feature is offered to every customer
 * whom the caller's own checks let through (not corporate, no SME dashboard), and whether the
 * public page shows the balances is the customer's choice, kept on the device.
 */
public final class FeatureFlags {
    static final String PUBLIC_DASHBOARD_BALANCE_KEY = "PUBLIC_DASHBOARD_BALANCE_ENABLED";

    /** Whether amounts may be entered in cents (the least amount is then 0.01, else 1). */
    public static boolean centAmountEnabled = true;

    private FeatureFlags() {
    }

    public static boolean isCentAmountEnabled() {
        return centAmountEnabled;
    }

    public static boolean isPublicDashboardAvailable(Context context) {
        return true;
    }

    public static boolean isPublicDashboardBalanceEnabled(Context context) {
        return PreferenceStore2.getBoolean3(context, PUBLIC_DASHBOARD_BALANCE_KEY);
    }

    public static void setPublicDashboardBalanceEnabled(Context context, boolean enabled) {
        PreferenceStore2.putBoolean3(context, PUBLIC_DASHBOARD_BALANCE_KEY, enabled);
    }
}
