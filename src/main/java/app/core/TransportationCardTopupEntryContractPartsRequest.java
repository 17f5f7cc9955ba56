package app.core;

import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

/**
 * The card number field (contract parts) of the city card chosen on the transportation card
 * top-up entry (TransportationCardTopupEntryContractPartsMobileInput), answered with
 * FirmInvoiceInfoMobileOutput.
 */
public final class TransportationCardTopupEntryContractPartsRequest extends ListItemFactory {
    public TransportationCardTopupEntryContractPartsRequest() {
        super(RequestType.BASE_URL + "transportationcardtopupentrycontractparts.json", FirmInvoiceInfoMobileOutput.class.getName());
    }
}
