package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class FatcaTaxInfoProcessInput extends BaseGsonInput {

	public String country;

	public String reason;

	public String taxNo;

	public String operationType;

}
