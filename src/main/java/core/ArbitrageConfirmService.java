package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageConfirmMobileOutput;

/**
 * Confirm step of an arbitrage (currency to currency) transaction, answered with ArbitrageConfirmMobileOutput.
 */
public final class ArbitrageConfirmService extends ListItemFactory {
    public ArbitrageConfirmService() {
        super(RequestType.BASE_URL + "arbitrageconfirm.json", ArbitrageConfirmMobileOutput.class.getName());
    }
}
