/*
 * Passes the document confirmation output, a menu-origin flag and the application value of the
 * documents to a confirmation page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;

public class CreditUtilizationDocumentConfirmNwMobilePageOutput extends BaseOutputBean {

    public CreditUtilizationDocumentConfirmNwMobileOutput confirmNwOutput;
    /**
     * A primitive, so it is false unless set.
     */
    public boolean fromMenu;

    /** The application the documents belong to (sent as applicationValue). */
    public String documentItemValue;
}
