package app.core;

import com.solrotro.pfm.output.applications.card.CardApplicationsContainerMobileOutput;

/**
 * Service request of the card applications container step, answered with CardApplicationsContainerMobileOutput.
 */
public final class CardApplicationService extends ListItemFactory {
    public CardApplicationService() {
        super(RequestType.BASE_URL + "cardapplicationscontainer.json", CardApplicationsContainerMobileOutput.class.getName());
    }
}
