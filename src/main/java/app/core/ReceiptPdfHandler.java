package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyPDFMobileOutput;

/**
 * Insurance policy PDF (travel health payment, insurance policy):
 * RequestType.INSURANCE_POLICY_RECEIPT_PDF, answered with InsurancePolicyPDFMobileOutput
 * (policyPdfData).
 */
public final class ReceiptPdfHandler extends ListItemFactory {
    public ReceiptPdfHandler() {
        super(RequestType.INSURANCE_POLICY_RECEIPT_PDF, InsurancePolicyPDFMobileOutput.class.getName());
    }
}
