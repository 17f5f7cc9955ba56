package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositOpenAccountUpdateInput extends BaseGsonInput {

	public String account;

	public String sendAmount;

	public String etimeRadioName;

	public String purposeOfAccount;

	public String purposeOfAccountCode;

}
