package app.core;

import com.solrotro.pfm.enums.DigiBes.PlanType;

/**
 * The DigiBES plan the customer chose on the pension application pages; the discover hub clears it
 * when it opens, so a new application starts with no plan.
 */
public final class DigiBesPlanHolder {
    public static PlanType planType;

    private DigiBesPlanHolder() {
    }
}
