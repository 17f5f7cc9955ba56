package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;

/**
 * Confirm step of a card debt payment, answered with CardDebtPaymentConfirmMobileOutput.
 */
public final class CardDebtPaymentConfirmMapping extends ListItemFactory {
    public CardDebtPaymentConfirmMapping() {
        super(RequestType.BASE_URL + "carddebtpaymentconfirm.json", CardDebtPaymentConfirmMobileOutput.class.getName());
    }
}
