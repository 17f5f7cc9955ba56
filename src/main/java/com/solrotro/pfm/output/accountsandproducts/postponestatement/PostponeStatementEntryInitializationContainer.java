/*
 * Bundles a statement type string and card data, both set by the constructor, with an entry result
 * that stays null until assigned later through entryOutput.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class PostponeStatementEntryInitializationContainer extends BaseOutputBean {
    public PostponeStatementEntryMobileOutput entryOutput;
    /**
     * The empty default is overwritten by the only constructor, so this holds whatever the caller
     * passed, null included.
     */
    public String postponeStatementType = "";
    public TransCardMobileOutput transCardOutput = null;

    public PostponeStatementEntryInitializationContainer(String postponeStatementType, TransCardMobileOutput transCardMobileOutput) {
        this.postponeStatementType = postponeStatementType;
        this.transCardOutput = transCardMobileOutput;
    }
}
