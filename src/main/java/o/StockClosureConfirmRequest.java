package o;

import com.solrotro.output.stockactivities.StockClosureConfirmMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The stock account closure service (StockClosureConfirmMobileInput: the chosen investment
 * account's itemValue); it answers StockClosureConfirmMobileOutput.
 */
public final class StockClosureConfirmRequest extends ListItemFactory {
    public StockClosureConfirmRequest() {
        super(RequestType.BASE_URL + "stockclosureconfirm.json", StockClosureConfirmMobileOutput.class.getName());
    }
}
