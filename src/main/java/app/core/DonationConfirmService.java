package app.core;

import com.solrotro.pfm.output.payments.donation.DonationConfirmMobileOutput;

/**
 * The service request that answers with DonationConfirmMobileOutput (DonationConfirm).
 */
public final class DonationConfirmService extends ListItemFactory {
    public DonationConfirmService() {
        super(RequestType.BASE_URL + "donationconfirm.json", DonationConfirmMobileOutput.class.getName());
    }
}
