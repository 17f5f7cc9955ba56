/*
 * One public String documentLine; the element type of
 * ApplicationTrackingDocumentsRequiredPopupModelNwOutput's documentList.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAppRequiredDocumentsInfoNwMobileOutput extends BaseGsonOutput {
    public String documentLine;
}
