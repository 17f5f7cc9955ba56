/*
 * One premium detail row whose four values are all held as String rather than BigDecimal.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

public class InsurancePolicyPremiumDetailMobileItem extends BaseGsonOutput{
	
	public String vade;
	
	public String tutar;
	
	public String kalanTutar;
	
	public String tahsilTutar;


}
