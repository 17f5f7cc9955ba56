package app.core;

import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileModelOutput;

/**
 * Next page of the customer's recorded other banks' cards (card debt payment), answered with RecordedOtherBankCardMobileModelOutput.
 */
public final class OtherBankCardExtras extends ListItemFactory {
    public OtherBankCardExtras() {
        super(RequestType.BASE_URL + "carddebtpaymentgetotherbankcard.json", RecordedOtherBankCardMobileModelOutput.class.getName());
    }
}
