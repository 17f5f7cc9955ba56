package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardBalanceInquiryMobileOutput;

/**
 * The service request that answers with TransportationCardBalanceInquiryMobileOutput.
 */
public final class BalanceInquiryOutputType extends ListItemFactory {
    public BalanceInquiryOutputType() {
        super(RequestType.BASE_URL + "transportationcardbalanceinquiry.json", TransportationCardBalanceInquiryMobileOutput.class.getName());
    }
}
