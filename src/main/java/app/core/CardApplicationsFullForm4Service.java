package app.core;

import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm4MobileOutput;

/**
 * Service request of the card applications full form step, answered with CardApplicationsFullForm4MobileOutput.
 */
public final class CardApplicationsFullForm4Service extends ListItemFactory {
    public CardApplicationsFullForm4Service() {
        super(RequestType.BASE_URL + "cardapplicationsfullform4.json", CardApplicationsFullForm4MobileOutput.class.getName());
    }
}
