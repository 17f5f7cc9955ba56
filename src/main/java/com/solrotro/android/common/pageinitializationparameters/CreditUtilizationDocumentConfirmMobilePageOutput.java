/*
 * Carries one flag for the document confirmation page; it is false by default.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class CreditUtilizationDocumentConfirmMobilePageOutput extends BaseOutputBean {

    public boolean fromMenu;
}
