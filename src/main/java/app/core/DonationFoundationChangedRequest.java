package app.core;

import com.solrotro.pfm.output.payments.donation.DonationFoundationChangedMobileOutput;

/**
 * The service request that answers with DonationFoundationChangedMobileOutput (DonationFoundationChanged).
 */
public final class DonationFoundationChangedRequest extends ListItemFactory {
    public DonationFoundationChangedRequest() {
        super(RequestType.BASE_URL + "donationfoundationchanged.json", DonationFoundationChangedMobileOutput.class.getName());
    }
}
