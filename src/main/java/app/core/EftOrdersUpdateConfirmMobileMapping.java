package app.core;

import com.solrotro.pfm.output.eftorders.EftOrdersUpdateConfirmMobileOutput;

/**
 * Service of the confirm step of an EFT order's change: RequestType.BASE_URL + "eftordersupdateconfirm.json", answered with EftOrdersUpdateConfirmMobileOutput.
 */
public final class EftOrdersUpdateConfirmMobileMapping extends ListItemFactory {
    public EftOrdersUpdateConfirmMobileMapping() {
        super(RequestType.BASE_URL + "eftordersupdateconfirm.json", EftOrdersUpdateConfirmMobileOutput.class.getName());
    }
}
