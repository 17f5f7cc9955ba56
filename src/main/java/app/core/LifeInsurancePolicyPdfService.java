package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;

/**
 * Life insurance policy PDF: RequestType.LIFE_INSURANCE_POLICY_PDF, answered with
 * InsurancePolicyPDFMobileOutput.
 */
public final class LifeInsurancePolicyPdfService extends ListItemFactory {
    public LifeInsurancePolicyPdfService() {
        super(RequestType.LIFE_INSURANCE_POLICY_PDF, InsurancePolicyPDFMobileOutput.class.getName());
    }
}
