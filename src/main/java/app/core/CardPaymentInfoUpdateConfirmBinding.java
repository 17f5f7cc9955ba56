package app.core;

import com.solrotro.pfm.output.creditcard.CardPaymentInfoUpdateConfirmMobileOutput;

/**
 * Service request of the card payment info update confirm step, answered with CardPaymentInfoUpdateConfirmMobileOutput.
 */
public final class CardPaymentInfoUpdateConfirmBinding extends ListItemFactory {
    public CardPaymentInfoUpdateConfirmBinding() {
        super(RequestType.BASE_URL + "cardpaymentinfoupdateconfirm.json", CardPaymentInfoUpdateConfirmMobileOutput.class.getName());
    }
}
