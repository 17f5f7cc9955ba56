package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class FatcaRemoveTaxInfoConfirmInput extends BaseGsonInput {

	public String country;

	public String reason;

	public String taxNo;

}
