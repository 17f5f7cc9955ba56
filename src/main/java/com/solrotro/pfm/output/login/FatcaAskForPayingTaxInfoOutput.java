/*
 * One tax-info entry: a country code and name, a tax number and a reason string.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaAskForPayingTaxInfoOutput extends BaseGsonOutput {

  public String countryCode;
  public String country;
  public String taxNo;
  public String reason;

}
