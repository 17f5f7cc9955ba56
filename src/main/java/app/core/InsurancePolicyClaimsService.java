package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimsMobileOutputContainer;

/**
 * Fetches the claims of one insurance policy, answered with InsurancePolicyClaimsMobileOutputContainer.
 */
public final class InsurancePolicyClaimsService extends ListItemFactory {
    public InsurancePolicyClaimsService() {
        super(RequestType.BASE_URL + "insurancepolicyclaims.json", InsurancePolicyClaimsMobileOutputContainer.class.getName());
    }
}
