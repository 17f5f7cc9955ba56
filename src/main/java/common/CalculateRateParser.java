package common;

import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeCalculateRateMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Service request of the time deposit change page: the chosen rate's detail (term, rate, interest, tax, the amount at maturity) of a time deposit being changed, answered with ETimeDepositAccountChangeCalculateRateMobileOutput.
 */
public final class CalculateRateParser extends ListItemFactory {
    public CalculateRateParser() {
        super(RequestType.BASE_URL + "etimedepositaccountchangecalculaterate.json", ETimeDepositAccountChangeCalculateRateMobileOutput.class.getName());
    }
}
