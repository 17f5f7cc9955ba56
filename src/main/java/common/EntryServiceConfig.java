package common;

import com.solrotro.output.stockactivities.blockageoperations.BlockageSortingEntryMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The blockage sorting's entry for one stock account (BlockageSortingEntryMobileInput: the account's itemValue); it answers BlockageSortingEntryMobileOutput with the account's blockages in their order.
 */
public final class EntryServiceConfig extends ListItemFactory {
    public EntryServiceConfig() {
        super(RequestType.BASE_URL + "blockagesortingentry.json", BlockageSortingEntryMobileOutput.class.getName());
    }
}
