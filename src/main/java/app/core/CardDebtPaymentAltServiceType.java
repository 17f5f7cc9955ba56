package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;

/**
 * The other card debt payment flow's confirm with the commission account picked on the commission page: RequestType.BASE_URL + "carddebtpaymentcommissionconfirmalt.json", answered with CardDebtPaymentConfirmMobileOutput.
 */
public final class CardDebtPaymentAltServiceType extends ListItemFactory {
    public CardDebtPaymentAltServiceType() {
        super(RequestType.BASE_URL + "carddebtpaymentcommissionconfirmalt.json", CardDebtPaymentConfirmMobileOutput.class.getName());
    }
}
