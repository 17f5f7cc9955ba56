package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickEFTToAccountUpdateConfirmMobileInput extends BaseGsonInput {

	public String receiverNameSurname;

	public String taxOrTckn;

	public String recordName;

	public String explanation;

	public String rentTypeFlag;

	public String rentType;

	public String sendType;

	public String accountNum;

	public String eftBank;

	public String eftCity;

	public String eftBranch;

	public String iban;

	public String recordFlag;

}
