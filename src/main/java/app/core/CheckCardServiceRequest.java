package app.core;

import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferCheckCardMobileOutput;

/**
 * The virtual card money transfer page's check of a newly chosen card
 * (VirtualCardMoneyTransferCheckCardMobileInput): whether the card expires soon, and the message.
 */
public final class CheckCardServiceRequest extends ListItemFactory {
    public CheckCardServiceRequest() {
        super(RequestType.BASE_URL + "virtualcardmoneytransfercheckcard.json", VirtualCardMoneyTransferCheckCardMobileOutput.class.getName());
    }
}
