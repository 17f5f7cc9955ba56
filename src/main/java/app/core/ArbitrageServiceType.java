package app.core;

import com.solrotro.pfm.output.investments.arbitrage.ArbitrageConfirmMobileOutput;

/**
 * Arbitrage confirm with the commission account picked on the commission page: RequestType.BASE_URL + "arbitragecommissionconfirm.json", answered with ArbitrageConfirmMobileOutput.
 */
public final class ArbitrageServiceType extends ListItemFactory {
    public ArbitrageServiceType() {
        super(RequestType.BASE_URL + "arbitragecommissionconfirm.json", ArbitrageConfirmMobileOutput.class.getName());
    }
}
