/*
 * Carries a single okMessage string and nothing else.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class AdditionalConfirmSigningConfirmationOKMobileOutput extends BaseGsonOutput {
    public String okMessage;
}
