/*
 * Holds the selected card and a transaction type string for a card statement update page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardExtreUpdatePageInitializationParameters extends NavigationCommonBasePageOutput {

    public TransCardMobileOutput selectedCard;
    public String trxType;

    /**
     * The only constructor, so both values must be given.
     */
    public CardExtreUpdatePageInitializationParameters(TransCardMobileOutput card, String trxType){
        this.selectedCard=card;
        this.trxType=trxType;
    }
}
