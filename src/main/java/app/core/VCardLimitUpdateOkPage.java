package app.core;

import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeOkMobileOutput;

/**
 * Virtual card limit change ok page, second request: RequestType.VCARD_LIMIT_UPDATE_OK_PAGE,
 * answered with VirtualCardLimitChangeOkMobileOutput.
 */
public final class VCardLimitUpdateOkPage extends ListItemFactory {
    public VCardLimitUpdateOkPage() {
        super(RequestType.VCARD_LIMIT_UPDATE_OK_PAGE, VirtualCardLimitChangeOkMobileOutput.class.getName());
    }
}
