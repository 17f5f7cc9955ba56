/*
 * Pairs a list of tax-info entries with a list of countries, both held as public fields.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;

import java.util.List;

public class FatcaAskForPayingOutput extends BaseGsonOutput {

  public List<FatcaAskForPayingTaxInfoOutput> fatcaTaxInfos;
  public List<CountryMobileOutput> countries;


}
