package app.core;

import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;

/**
 * Service request of the instant new address step, answered with InstantNewAddressMobileOutput.
 */
public final class InstantNewAddressMobileBinding extends ListItemFactory {
    public InstantNewAddressMobileBinding() {
        super(RequestType.BASE_URL + "instantnewaddress.json", InstantNewAddressMobileOutput.class.getName());
    }
}
