package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageCalendarListModelMobileOutput;

/**
 * The service request that answers with BlockageCalendarListModelMobileOutput (BlockageCalendarListModel).
 */
public final class DefaultViewIdHolder extends ListItemFactory {
    public DefaultViewIdHolder() {
        super(RequestType.BASE_URL + "blockagecalendarlistmodel.json", BlockageCalendarListModelMobileOutput.class.getName());
    }
}
