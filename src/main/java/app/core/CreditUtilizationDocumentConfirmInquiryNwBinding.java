package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;

/**
 * Polls the document confirm inquiry of a credit utilization until endRetry, answered with CreditUtilizationInquiryNwMobileOutput.
 */
public final class CreditUtilizationDocumentConfirmInquiryNwBinding extends ListItemFactory {
    public CreditUtilizationDocumentConfirmInquiryNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationdocumentconfirminquirynw.json", CreditUtilizationInquiryNwMobileOutput.class.getName());
    }
}
