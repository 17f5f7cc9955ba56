package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditUtilizationDocumentPostNwMobileOutput extends BaseGsonOutput {
    /**
     * Null when the response carries no message key.
     */
    public String message;
}
