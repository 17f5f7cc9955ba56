package app.core;

import com.solrotro.pfm.output.applications.card.CardApplicationsFullFormConfirmMobileOutput;

/**
 * Service request of the card applications full form confirm step, answered with CardApplicationsFullFormConfirmMobileOutput.
 */
public final class CardApplicationsFullFormConfirmService extends ListItemFactory {
    public CardApplicationsFullFormConfirmService() {
        super(RequestType.BASE_URL + "cardapplicationsfullformconfirm.json", CardApplicationsFullFormConfirmMobileOutput.class.getName());
    }
}
