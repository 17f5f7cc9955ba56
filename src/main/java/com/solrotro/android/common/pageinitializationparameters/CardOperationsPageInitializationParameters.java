/*
 * Holds the card that a card operations page acts on.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardOperationsPageInitializationParameters extends NavigationCommonBasePageOutput {

    public TransCardMobileOutput selectedCard;

    /**
     * The only constructor, so callers must supply the card; a null card is not rejected.
     */
    public CardOperationsPageInitializationParameters(TransCardMobileOutput card){
        this.selectedCard = card;
    }

}
