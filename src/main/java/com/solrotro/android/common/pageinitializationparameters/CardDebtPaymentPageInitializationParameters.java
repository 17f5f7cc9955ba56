/*
 * Holds the selected card and the early payment date for a card debt payment page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardDebtPaymentPageInitializationParameters extends NavigationCommonBasePageOutput {

    public String earlyPaymentDate;
    public TransCardMobileOutput selectedCard;

    /**
     * The only constructor. Note that the card comes first here, even though the date field is
     * declared first.
     */
    public CardDebtPaymentPageInitializationParameters(TransCardMobileOutput card, String earlyPaymentDate){
        this.selectedCard = card;
        this.earlyPaymentDate = earlyPaymentDate;
    }
}
