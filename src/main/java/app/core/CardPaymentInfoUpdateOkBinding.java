package app.core;

import com.solrotro.pfm.output.creditcard.CardPaymentInfoUpdateOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CARD_PAYMENT_INFO_UPDATE_OK, answered with CardPaymentInfoUpdateOkMobileOutput.
 */
public final class CardPaymentInfoUpdateOkBinding extends ListItemFactory {
    public CardPaymentInfoUpdateOkBinding() {
        super(RequestType.CARD_PAYMENT_INFO_UPDATE_OK, CardPaymentInfoUpdateOkMobileOutput.class.getName());
    }
}
