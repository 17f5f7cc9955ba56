package app.core;

import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;

/**
 * Service request of the instant address update step, answered with InstantAddressUpdateMobileOutput.
 */
public final class InstantAddressUpdateMobileBinding extends ListItemFactory {
    public InstantAddressUpdateMobileBinding() {
        super(RequestType.BASE_URL + "instantaddressupdate.json", InstantAddressUpdateMobileOutput.class.getName());
    }
}
