/*
 * Holds a payment plan document's title, an email address and statement PDF data as strings.
 */
package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAccountPaymentPlanNwMobileOutput extends BaseGsonOutput {
    public String documentTitle;
    public String email;
    public String statementPdfData;
}
