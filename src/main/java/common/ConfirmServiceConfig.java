package common;

import com.solrotro.output.stockactivities.blockageoperations.BlockageSortingConfirmMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The blockage sorting's confirm (BlockageSortingConfirmMobileInput: the blockages in their new order, each with its selected flag); it answers BlockageSortingConfirmMobileOutput.
 */
public final class ConfirmServiceConfig extends ListItemFactory {
    public ConfirmServiceConfig() {
        super(RequestType.BASE_URL + "blockagesortingconfirm.json", BlockageSortingConfirmMobileOutput.class.getName());
    }
}
