package app.core;

import com.solrotro.pfm.output.applications.card.CreditCardApplicationTrackingDetailMobileModelOutput;

/**
 * The service of a card application's tracking detail (CreditCardApplicationTrackingDetailMobileInput),
 * answered with CreditCardApplicationTrackingDetailMobileModelOutput (the class that page casts).
 */
public final class CardApplicationTrackingDetailBinding extends ListItemFactory {
    public CardApplicationTrackingDetailBinding() {
        super(RequestType.BASE_URL + "creditcardapplicationtrackingdetail.json", CreditCardApplicationTrackingDetailMobileModelOutput.class.getName());
    }
}
