package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentInfoMobileOutput;

/**
 * The bill (amount and payment instruments) for the firm and contract parts entered on the bill
 * payment page: RequestType.BASE_URL + "billpaymentinfo.json", answered with
 * BillPaymentInfoMobileOutput.
 */
public final class ContractPartsEntry extends ListItemFactory {
    public ContractPartsEntry() {
        super(RequestType.BASE_URL + "billpaymentinfo.json", BillPaymentInfoMobileOutput.class.getName());
    }
}
