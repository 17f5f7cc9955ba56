package com.solrotro.pfm.input.creditsnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountDetailNwMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String accounttype;

	public String applId;

	public boolean fromApplication;

}
