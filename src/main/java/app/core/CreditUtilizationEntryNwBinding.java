package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;

/**
 * Service used by the credit navigation: RequestType.CREDIT_UTILIZATION_ENTRY_NW, answered with
 * CreditUtilizationEntryNwMobileOutput.
 */
public final class CreditUtilizationEntryNwBinding extends ListItemFactory {
    public CreditUtilizationEntryNwBinding() {
        super(RequestType.CREDIT_UTILIZATION_ENTRY_NW, CreditUtilizationEntryNwMobileOutput.class.getName());
    }
}
