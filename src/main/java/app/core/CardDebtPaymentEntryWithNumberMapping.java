package app.core;

import com.solrotro.pfm.output.payments.card.CardDebtPaymentEntryMobileOutput;

/**
 * Card debt payment entry for a card given by its number, answered with CardDebtPaymentEntryMobileOutput.
 */
public final class CardDebtPaymentEntryWithNumberMapping extends ListItemFactory {
    public CardDebtPaymentEntryWithNumberMapping() {
        super(RequestType.BASE_URL + "carddebtpaymententrywithnumber.json", CardDebtPaymentEntryMobileOutput.class.getName());
    }
}
