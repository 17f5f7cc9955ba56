package app.core;

import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

/**
 * Service request of the instant new email address step, answered with InstantNewEmailAddressMobileOutput.
 */
public final class InstantNewEmailAddressMobileBinding extends ListItemFactory {
    public InstantNewEmailAddressMobileBinding() {
        super(RequestType.BASE_URL + "instantnewemailaddress.json", InstantNewEmailAddressMobileOutput.class.getName());
    }
}
