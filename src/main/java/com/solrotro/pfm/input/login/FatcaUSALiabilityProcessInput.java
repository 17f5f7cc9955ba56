package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class FatcaUSALiabilityProcessInput extends BaseGsonInput {

	public String iUsaTaxLiableFlag;

	public String IUsaTaxLiabDescr;

}
