package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;

/**
 * Confirm step of a card debt payment to a card given by its number, answered with CardDebtPaymentConfirmMobileOutput.
 */
public final class CardDebtPaymentWithCardNumberConfirmMapping extends ListItemFactory {
    public CardDebtPaymentWithCardNumberConfirmMapping() {
        super(RequestType.BASE_URL + "carddebtpaymentwithcardnumberconfirm.json", CardDebtPaymentConfirmMobileOutput.class.getName());
    }
}
