package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CARD_DEBT_PAYMENT_OK2, answered with CardDebtPaymentOkMobileOutput.
 */
public final class CardDebtPaymentOkRoute2 extends ListItemFactory {
    public CardDebtPaymentOkRoute2() {
        super(RequestType.CARD_DEBT_PAYMENT_OK2, CardDebtPaymentOkMobileOutput.class.getName());
    }
}
