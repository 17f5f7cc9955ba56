package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class ChecksImageDetailMobileInput extends BaseGsonInput {

	public String sid;

	public String arc;

	public String page;

	public String custNo;

	public String userCustNo;

	public String stoken;

}
