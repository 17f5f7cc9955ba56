package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentEntryMobileOutput;

/**
 * The card a card debt payment starts with: the first of the customer's own cards that the server
 * marks as selected, else the first marked virtual card. Its index counts the own cards first and
 * the virtual cards after them, as the card selector lists them.
 */
public final class CardDebtPaymentHelper {

    private CardDebtPaymentHelper() {
    }

    /**
     * The marked card's index in the selector's list, or -1 when no card is marked.
     */
    public static int getDefaultCardIndex(CardDebtPaymentEntryMobileOutput entryOutput) {
        if (entryOutput == null) {
            return -1;
        }
        int index = indexOfSelected(entryOutput.userCards);
        if (index != -1) {
            return index;
        }
        index = indexOfSelected(entryOutput.userVirtualCards);
        if (index != -1) {
            return size(entryOutput.userCards) + index;
        }
        return -1;
    }

    /**
     * The marked card, or null when no card is marked.
     */
    public static TransCardMobileOutput getDefaultCard(CardDebtPaymentEntryMobileOutput entryOutput) {
        if (entryOutput == null) {
            return null;
        }
        int index = indexOfSelected(entryOutput.userCards);
        if (index != -1) {
            return entryOutput.userCards.transCards.get(index);
        }
        index = indexOfSelected(entryOutput.userVirtualCards);
        if (index != -1) {
            return entryOutput.userVirtualCards.transCards.get(index);
        }
        return null;
    }

    private static int indexOfSelected(TransCardMobileModelOutput cards) {
        if (cards == null || cards.transCards == null) {
            return -1;
        }
        for (int i = 0; i < cards.transCards.size(); i++) {
            if (cards.transCards.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    private static int size(TransCardMobileModelOutput cards) {
        return (cards == null || cards.transCards == null) ? 0 : cards.transCards.size();
    }
}
