package core;

import com.solrotro.pfm.activity.cardtransactiondispute.CardDisputeSectionedMultipleSelection;

/** The card pages' group (see Route). */
public final class CardRoute extends Route {
    public CardRoute() {
        // 1200: CardTransactionDisputeStep2Activity reads the chosen transactions on that result.
        routes.put("cs//crds/dispute/disputeselection", new NavigationTarget.RouteInfo(CardDisputeSectionedMultipleSelection.class, 1200));
    }
}
