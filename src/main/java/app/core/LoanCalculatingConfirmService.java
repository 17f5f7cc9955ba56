package app.core;

import com.solrotro.pfm.output.credits.ecommerce.ECommerceLoanCalculatingConfirmOutput;

/**
 * Service request of the e commerce loan calculating confirm step, answered with ECommerceLoanCalculatingConfirmOutput.
 */
public final class LoanCalculatingConfirmService extends ListItemFactory {
    public LoanCalculatingConfirmService() {
        super(RequestType.BASE_URL + "ecommerceloancalculatingconfirm.json", ECommerceLoanCalculatingConfirmOutput.class.getName());
    }
}
