package app.core;

import com.solrotro.pfm.output.moneytransfers.history.EftOrdersUpdateEntryMobileOutput;

/**
 * Service of the change page of an EFT order: RequestType.BASE_URL + "eftordersupdateentry.json", answered with EftOrdersUpdateEntryMobileOutput.
 */
public final class EftOrdersUpdateEntryMobileMapping extends ListItemFactory {
    public EftOrdersUpdateEntryMobileMapping() {
        super(RequestType.BASE_URL + "eftordersupdateentry.json", EftOrdersUpdateEntryMobileOutput.class.getName());
    }
}
