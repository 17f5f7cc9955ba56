package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The second guarantor page's opening request (its route's service), answered with
 * CardApplicationsFullFormGuaranteed2MobileOutput.
 */
public final class CardApplicationsFullFormGuaranteed2Request extends ListItemFactory {
    public CardApplicationsFullFormGuaranteed2Request() {
        super(RequestType.BASE_URL + "cardapplicationsfullformguaranteed2.json",
                CardApplicationsFullFormGuaranteed2MobileOutput.class.getName());
    }
}
