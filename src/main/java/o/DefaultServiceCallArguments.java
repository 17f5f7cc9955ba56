package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.cards.dijitalslip.model.DigitalSlipMobileOutput;

/**
 * Service request of the digital slip consent page's changes (slips on or off, the slip type):
 * RequestType.BASE_URL + "digitalslipconsentupdate.json", answered with DigitalSlipMobileOutput.
 */
public final class DefaultServiceCallArguments extends ListItemFactory {
    public DefaultServiceCallArguments() {
        super(RequestType.BASE_URL + "digitalslipconsentupdate.json", DigitalSlipMobileOutput.class.getName());
    }
}
