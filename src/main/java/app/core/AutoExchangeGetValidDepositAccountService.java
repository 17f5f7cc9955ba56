package app.core;

import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDepositAccountOutput;

/**
 * Service request of the auto exchange get valid deposit account step, answered with AutoExchangeGetValidDepositAccountOutput.
 */
public final class AutoExchangeGetValidDepositAccountService extends ListItemFactory {
    public AutoExchangeGetValidDepositAccountService() {
        super(RequestType.BASE_URL + "autoexchangegetvaliddepositaccount.json", AutoExchangeGetValidDepositAccountOutput.class.getName());
    }
}
