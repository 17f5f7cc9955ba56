package app.core;

import com.solrotro.pfm.output.instantoperation.InstantNewPhoneNumberMobileOutput;

/**
 * Service request of the instant new phone number step, answered with InstantNewPhoneNumberMobileOutput.
 */
public final class InstantNewPhoneNumberMobileBinding extends ListItemFactory {
    public InstantNewPhoneNumberMobileBinding() {
        super(RequestType.BASE_URL + "instantnewphonenumber.json", InstantNewPhoneNumberMobileOutput.class.getName());
    }
}
