/*
 * Binds the insurancePolicyPdf request type to the name of its PDF output class through
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;

public final class InsurancePolicyPdfPage extends ListItemFactory {
    public InsurancePolicyPdfPage() {
        super(RequestType.insurancePolicyPdf, InsurancePolicyPDFMobileOutput.class.getName());
    }
}
