package app.core;

import com.solrotro.pfm.output.applications.card.CardTrackingsListMobileOutput;

/**
 * The service of the card application tracking list (CreditCardApplicationTrackingMobileInput),
 * answered with CardTrackingsListMobileOutput (the class that page reads).
 */
public final class CardApplicationTrackingListBinding extends ListItemFactory {
    public CardApplicationTrackingListBinding() {
        super(RequestType.BASE_URL + "creditcardapplicationtracking.json", CardTrackingsListMobileOutput.class.getName());
    }
}
