/*
 * Holds a single smsSent flag, which is false when never set.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class SigningVerificationSMSSendMobileOutput extends BaseGsonOutput {

    public boolean smsSent;

}
