package app.core;

import com.solrotro.pfm.output.payments.donation.DonationAccountCardChangedMobileOutput;

/**
 * The service request that answers with DonationAccountCardChangedMobileOutput (DonationAccountCardChanged).
 */
public final class DonationAccountCardChangedRequest extends ListItemFactory {
    public DonationAccountCardChangedRequest() {
        super(RequestType.BASE_URL + "donationaccountcardchanged.json", DonationAccountCardChangedMobileOutput.class.getName());
    }
}
