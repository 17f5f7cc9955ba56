package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;

/**
 * Card debt payment confirm with the commission account picked on the commission page: RequestType.BASE_URL + "carddebtpaymentcommissionconfirm.json", answered with CardDebtPaymentConfirmMobileOutput.
 */
public final class CardDebtPaymentServiceType extends ListItemFactory {
    public CardDebtPaymentServiceType() {
        super(RequestType.BASE_URL + "carddebtpaymentcommissionconfirm.json", CardDebtPaymentConfirmMobileOutput.class.getName());
    }
}
