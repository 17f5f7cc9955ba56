package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileModelOutput;

/**
 * Pending provisions of a card, answered with CardPendingProvisionActivityMobileModelOutput.
 */
public final class CardPendingProvisionMapping extends ListItemFactory {
    public CardPendingProvisionMapping() {
        super(RequestType.BASE_URL + "cardpendingprovision.json", CardPendingProvisionActivityMobileModelOutput.class.getName());
    }
}
