package app.core;

import com.solrotro.pfm.output.creditcard.ExtreInfoUpdateDefineConfirmMobileOutput;

/**
 * Service request of the extre info update define confirm step, answered with ExtreInfoUpdateDefineConfirmMobileOutput.
 */
public final class ExtreInfoUpdateDefineConfirmAltBinding extends ListItemFactory {
    public ExtreInfoUpdateDefineConfirmAltBinding() {
        super(RequestType.BASE_URL + "extreinfoupdatedefineconfirm.json", ExtreInfoUpdateDefineConfirmMobileOutput.class.getName());
    }
}
