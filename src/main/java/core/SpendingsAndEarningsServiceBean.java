package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;

/**
 * Spendings and earnings of a period (SpendingsAndEarningsMobileInput), answered with
 * SpendingsAndEarningsContainerMobileOutput.
 */
public final class SpendingsAndEarningsServiceBean extends ListItemFactory {
    public SpendingsAndEarningsServiceBean() {
        super(RequestType.BASE_URL + "spendingsandearnings.json", SpendingsAndEarningsContainerMobileOutput.class.getName());
    }
}
