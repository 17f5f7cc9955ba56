package o;

import com.solrotro.output.stockactivities.StockAccountOpeningStep1MobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The stock account opening's first step service (no input): whether the customer's documents
 * must be updated first; it answers StockAccountOpeningStep1MobileOutput.
 */
public final class StockAccountOpeningStep1Request extends ListItemFactory {
    public StockAccountOpeningStep1Request() {
        super(RequestType.BASE_URL + "stockaccountopeningstep1.json", StockAccountOpeningStep1MobileOutput.class.getName());
    }
}
