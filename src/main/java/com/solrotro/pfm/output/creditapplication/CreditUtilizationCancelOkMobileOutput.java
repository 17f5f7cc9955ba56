/*
 * Carries a single message string and nothing else.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditUtilizationCancelOkMobileOutput extends BaseGsonOutput {

    public String message;
}
