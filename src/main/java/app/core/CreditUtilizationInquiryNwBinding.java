package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

/**
 * Polls the credit utilization inquiry until endRetry, answered with CreditUtilizationInquiryNwMobileOutput.
 */
public final class CreditUtilizationInquiryNwBinding extends ListItemFactory {
    public CreditUtilizationInquiryNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationinquirynw.json", CreditUtilizationInquiryNwMobileOutput.class.getName());
    }
}
