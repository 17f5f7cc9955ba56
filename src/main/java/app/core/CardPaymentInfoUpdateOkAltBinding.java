package app.core;

import com.solrotro.pfm.output.creditcard.CardPaymentInfoUpdateOkMobileOutput;

/**
 * Card payment info update ok page: RequestType.CARD_PAYMENT_INFO_UPDATE_OK_ALT, answered with
 * CardPaymentInfoUpdateOkMobileOutput.
 */
public final class CardPaymentInfoUpdateOkAltBinding extends ListItemFactory {
    public CardPaymentInfoUpdateOkAltBinding() {
        super(RequestType.CARD_PAYMENT_INFO_UPDATE_OK_ALT, CardPaymentInfoUpdateOkMobileOutput.class.getName());
    }
}
