/*
 * Carries the challenge string returned for an internet banking token login.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class InternetBankingTokenLoginChallengeOutput extends BaseGsonOutput {

  public String challenge;

}
