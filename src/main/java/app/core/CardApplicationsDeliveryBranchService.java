package app.core;

import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;

/**
 * Service request of the card applications delivery branch step, answered with CardApplicationsDeliveryBranchMobileOutput.
 */
public final class CardApplicationsDeliveryBranchService extends ListItemFactory {
    public CardApplicationsDeliveryBranchService() {
        super(RequestType.BASE_URL + "cardapplicationsdeliverybranch.json", CardApplicationsDeliveryBranchMobileOutput.class.getName());
    }
}
