/*
 * Returns the validation result of a token login confirmation as an integer code.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class InternetBankingTokenLoginConfirmOutput extends BaseGsonOutput {

  public int validationResult;
}
