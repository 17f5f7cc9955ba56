package app.core;

import com.solrotro.pfm.enums.DigiBes.PlanType;

/**
 * The private pension (DigiBES) application's chosen plan, standard or advantageous, held while
 * the application's pages run: the simulation step sets it and the later steps name their pages
 * after it. Null until a plan is chosen; the discover hub clears it when it opens, so a new
 * application starts with no plan.
 */
public final class DigiBesPlanHolder {

    public static PlanType planType;

    /** The product the payment step applies for ("BES"), set before its confirm service is called. */
    public static String productCode;

    private DigiBesPlanHolder() {
    }
}
