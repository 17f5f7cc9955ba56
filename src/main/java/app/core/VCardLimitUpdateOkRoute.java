package app.core;

import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeOkMobileOutput;

/**
 * Virtual card limit change ok page: RequestType.VCARD_LIMIT_UPDATE_OK, answered with
 * VirtualCardLimitChangeOkMobileOutput.
 */
public final class VCardLimitUpdateOkRoute extends ListItemFactory {
    public VCardLimitUpdateOkRoute() {
        super(RequestType.VCARD_LIMIT_UPDATE_OK, VirtualCardLimitChangeOkMobileOutput.class.getName());
    }
}
