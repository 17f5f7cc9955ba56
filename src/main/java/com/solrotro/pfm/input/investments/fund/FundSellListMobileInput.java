/*
 * Plain request holder with three public string fields and no behavior beyond the base class.
 */
package com.solrotro.pfm.input.investments.fund;

import com.solrotro.android.bean.BaseGsonInput;

public class FundSellListMobileInput extends BaseGsonInput {

	public String	kurucuFirma;
	public String	fonTuru;
	public String	hesap;

}
