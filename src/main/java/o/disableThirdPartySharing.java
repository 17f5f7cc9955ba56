package o;

import com.solrotro.pfm.output.investments.stockportfolio.StockPortfolioMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The stock portfolio service (StockPortfolioMobileInput: the chosen stock account's index).
 */
public final class disableThirdPartySharing extends ListItemFactory {
    public disableThirdPartySharing() {
        super(RequestType.BASE_URL + "stockportfolio.json", StockPortfolioMobileOutput.class.getName());
    }
}
