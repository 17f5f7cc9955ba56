package app.core;

import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListContainerMobileOutput;

/**
 * The service request that answers with PotentialBillPaymentListContainerMobileOutput (PotentialBillPaymentListContainer).
 */
public final class PotentialBillListService extends ListItemFactory {
    public PotentialBillListService() {
        super(RequestType.BASE_URL + "potentialbillpaymentlistcontainer.json", PotentialBillPaymentListContainerMobileOutput.class.getName());
    }
}
