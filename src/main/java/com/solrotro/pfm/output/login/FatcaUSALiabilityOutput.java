/*
 * Holds a liability flag and its description as two strings, read and set directly.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaUSALiabilityOutput extends BaseGsonOutput {

  public String iUsaTaxLiableFlag;
  public String IUsaTaxLiabDescr;

}
