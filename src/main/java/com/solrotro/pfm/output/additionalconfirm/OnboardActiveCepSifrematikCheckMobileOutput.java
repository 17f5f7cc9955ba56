/*
 * Holds only the hasOnboardActiveToken flag, which is false when never set.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class OnboardActiveCepSifrematikCheckMobileOutput extends BaseGsonOutput {

 public boolean hasOnboardActiveToken;
}
