package o;

import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanCategoryOutput;

import java.math.BigDecimal;

/**
 * The financial-health spending plan's helpers: a category's planned limit, and the page the plan
 * pages return to when a plan is saved.
 */
public final class Errors {

    private Errors() {
    }

    /**
     * The limit a category is planned with: the one set on the creation page, else the category's
     * current limit, else its average spending (as the creation page sums them).
     */
    public static BigDecimal limitAmountOf(FinancialHealthSpendingPlanCategoryOutput category) {
        if (category.getCreatedLimitAmount() != null) {
            return category.getCreatedLimitAmount();
        }
        if (category.getLimitAmount() != null) {
            return category.getLimitAmount();
        }
        return category.getAverageSpendingAmount();
    }

    /**
     * The financial-health hub, where the plan's summary shows.
     */
    public static String IconCompatParcelizer() {
        return "cs//hub/financialhealthdashboard";
    }
}
