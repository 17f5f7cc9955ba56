package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrentAccountOpenMobileInput extends BaseGsonInput {

	public String accountName;

	public String branch;

	public String paracard;

	public String address;

	public String purposeOfAccount;

	public String purposeOfAccountCode;

	public String[] attachedCards;

	public String currStr;

}
