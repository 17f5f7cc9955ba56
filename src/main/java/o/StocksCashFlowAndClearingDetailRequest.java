package o;

import com.solrotro.pfm.output.investments.stock.StocksCashFlowAndClearingDetailContainerMobileOuput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The stocks cash flow and clearing detail service (StocksCashFlowAndClearingDetailMobileInput:
 * the investment account and the tab, CASH_FLOW or CLEARING_DETAIL).
 */
public final class StocksCashFlowAndClearingDetailRequest extends ListItemFactory {
    public StocksCashFlowAndClearingDetailRequest() {
        super(RequestType.BASE_URL + "stockscashflowandclearingdetail.json", StocksCashFlowAndClearingDetailContainerMobileOuput.class.getName());
    }
}
