package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;

/**
 * Credit card payment protection insurance form PDF: RequestType.CC_PROTECT_INSURANCE_PDF,
 * answered with InsurancePolicyPDFMobileOutput (policyPdfData).
 */
public final class CcProtectInsurancePdfService extends ListItemFactory {
    public CcProtectInsurancePdfService() {
        super(RequestType.CC_PROTECT_INSURANCE_PDF, InsurancePolicyPDFMobileOutput.class.getName());
    }
}
