package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;

/**
 * Document confirm page data of a credit utilization, answered with CreditUtilizationDocumentConfirmNwMobileOutput.
 */
public final class CreditUtilizationDocumentConfirmNwBinding extends ListItemFactory {
    public CreditUtilizationDocumentConfirmNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationdocumentconfirmnw.json", CreditUtilizationDocumentConfirmNwMobileOutput.class.getName());
    }
}
