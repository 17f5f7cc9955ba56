/*
 * Bundles the card data given to the constructor with an entry result that stays null until it is
 * assigned later through the public entryOutput field.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class PostponeInstallmentCashEntryInitializationContainer extends BaseOutputBean {
    public PostponeInstallmentCashEntryMobileOutput entryOutput;
    public TransCardMobileOutput transCardOutput = null;

    /**
     * The only constructor requires the card argument and stores it as given, so a null card is
     * accepted.
     */
    public PostponeInstallmentCashEntryInitializationContainer(TransCardMobileOutput transCardMobileOutput) {
        this.transCardOutput = transCardMobileOutput;
    }
}
