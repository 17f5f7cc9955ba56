package app.core;

import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.InsurancePolicyWithdrawalRequestMobileOutput;

/**
 * Service request of an insurance policy's withdrawal (or cancellation) request check: whether a
 * request was made before, answered with InsurancePolicyWithdrawalRequestMobileOutput.
 */
public final class WithdrawalRequestResponse extends ListItemFactory {
    public WithdrawalRequestResponse() {
        super(RequestType.BASE_URL + "insurancepolicywithdrawalrequest.json", InsurancePolicyWithdrawalRequestMobileOutput.class.getName());
    }
}
