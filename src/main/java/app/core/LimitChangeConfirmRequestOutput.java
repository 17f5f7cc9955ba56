package app.core;

import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeConfirmMobileOutput;

/**
 * Service request of the virtual card limit change confirm step, answered with VirtualCardLimitChangeConfirmMobileOutput.
 */
public final class LimitChangeConfirmRequestOutput extends ListItemFactory {
    public LimitChangeConfirmRequestOutput() {
        super(RequestType.BASE_URL + "virtualcardlimitchangeconfirm.json", VirtualCardLimitChangeConfirmMobileOutput.class.getName());
    }
}
