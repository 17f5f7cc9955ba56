/*
 * Gson output holding statementPdfData as a String, along with an e-mail address.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class AccountStatementMobileOutput extends BaseGsonOutput {
    public String statementPdfData;
    public String emailAddress;
}
