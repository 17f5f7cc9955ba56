package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The second guarantor page's control request, sent with CardApplicationsFullFormGuaranteed2MobileInput
 * (guarantee amount, blockage account), answered with CardApplicationsFullFormGuaranteed2ControlMobileOutput.
 */
public final class CardApplicationsFullFormGuaranteed2ControlRequest extends ListItemFactory {
    public CardApplicationsFullFormGuaranteed2ControlRequest() {
        super(RequestType.BASE_URL + "cardapplicationsfullformguaranteed2control.json",
                CardApplicationsFullFormGuaranteed2ControlMobileOutput.class.getName());
    }
}
