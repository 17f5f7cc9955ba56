package app.core;

import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormOkControlOutput;

/**
 * Service of the card application full form's ok control (whether a document must be approved
 * before the ok step): RequestType.BASE_URL + "cardapplicationsfullformokcontrol.json", answered
 * with CardApplicationsFullFormOkControlOutput.
 */
public final class CardApplicationsFullFormOkControlBinding extends ListItemFactory {
    public CardApplicationsFullFormOkControlBinding() {
        super(RequestType.BASE_URL + "cardapplicationsfullformokcontrol.json", CardApplicationsFullFormOkControlOutput.class.getName());
    }
}
