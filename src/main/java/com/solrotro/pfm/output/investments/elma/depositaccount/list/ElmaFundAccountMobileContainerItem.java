package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

/** The fund account part of an ELMA account row. */
public class ElmaFundAccountMobileContainerItem extends BaseGsonOutput {

	public String prefilledLabel;

	public boolean currencyTypeTL;

	public String fonTipi;

	public String elmaFonTutarı;

	public String elmaBakiye;

	public String account;

	public String branch;

	public String elmaType;

}
