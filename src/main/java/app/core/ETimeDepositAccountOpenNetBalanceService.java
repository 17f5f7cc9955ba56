package app.core;

import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenNetBalanceMobileOutput;

/**
 * Service request of the e time deposit account open net balance step, answered with ETimeDepositAccountOpenNetBalanceMobileOutput.
 */
public final class ETimeDepositAccountOpenNetBalanceService extends ListItemFactory {
    public ETimeDepositAccountOpenNetBalanceService() {
        super(RequestType.BASE_URL + "etimedepositaccountopennetbalance.json", ETimeDepositAccountOpenNetBalanceMobileOutput.class.getName());
    }
}
