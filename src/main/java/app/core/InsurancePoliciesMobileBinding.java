package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePoliciesMobileOutputContainer;

/**
 * Fetches the customer's insurance policies, answered with InsurancePoliciesMobileOutputContainer.
 */
public final class InsurancePoliciesMobileBinding extends ListItemFactory {
    public InsurancePoliciesMobileBinding() {
        super(RequestType.BASE_URL + "insurancepolicies.json", InsurancePoliciesMobileOutputContainer.class.getName());
    }
}
