package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CARD_DEBT_PAYMENT_OK, answered with CardDebtPaymentOkMobileOutput.
 */
public final class CardDebtPaymentOkRoute extends ListItemFactory {
    public CardDebtPaymentOkRoute() {
        super(RequestType.CARD_DEBT_PAYMENT_OK, CardDebtPaymentOkMobileOutput.class.getName());
    }
}
