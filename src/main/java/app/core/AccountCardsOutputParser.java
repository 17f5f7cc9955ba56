package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

/**
 * Receiver accounts for a transfer between the customer's own accounts, given the sender, answered with AccountCardMobileContainerOutput.
 */
public final class AccountCardsOutputParser extends ListItemFactory {
    public AccountCardsOutputParser() {
        super(RequestType.BASE_URL + "transferbetweenmyaccountsgetaccounts.json", AccountCardMobileContainerOutput.class.getName());
    }
}
