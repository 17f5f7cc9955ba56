package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsUpdateConfirmOutput;

/**
 * OGS update confirm: RequestType.BASE_URL + "ogsupdateconfirm.json", answered with OgsUpdateConfirmOutput.
 */
public final class OgsUpdateConfirmBinding extends ListItemFactory {
    public OgsUpdateConfirmBinding() {
        super(RequestType.BASE_URL + "ogsupdateconfirm.json", OgsUpdateConfirmOutput.class.getName());
    }
}
