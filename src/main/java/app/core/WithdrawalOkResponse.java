package app.core;

import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.InsurancePolicyWithdrawalOkMobileOutput;

/**
 * Service request of an insurance policy's withdrawal (or cancellation) ok step, answered with
 * InsurancePolicyWithdrawalOkMobileOutput.
 */
public final class WithdrawalOkResponse extends ListItemFactory {
    public WithdrawalOkResponse() {
        super(RequestType.BASE_URL + "insurancepolicywithdrawalok.json", InsurancePolicyWithdrawalOkMobileOutput.class.getName());
    }
}
