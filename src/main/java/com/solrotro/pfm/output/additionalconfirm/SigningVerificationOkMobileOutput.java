/*
 * Holds a single signSuccess flag, which is false when never set.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class SigningVerificationOkMobileOutput extends BaseGsonOutput {

    public boolean signSuccess;

}
