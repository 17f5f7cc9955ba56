/*
 * Passes the installment entry output and the selected card to a cash advance calculation page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileOutput;

public class CashAdvanceCalculationPageInitializationParameters extends NavigationCommonBasePageOutput  {
    
    public CashAdvanceInstallmentEntryAjaxMobileOutput entryOutput;
    public TransCardMobileOutput selectedCard;
    
    /**
     * Parameter order is the entry output, then the card. The opposite order would not compile
     * unless the types matched.
     */
    public CashAdvanceCalculationPageInitializationParameters(CashAdvanceInstallmentEntryAjaxMobileOutput entryOutput,TransCardMobileOutput selectedCard){
        this.selectedCard=selectedCard;
        this.entryOutput=entryOutput;
    }

}
