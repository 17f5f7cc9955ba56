package com.solrotro.pfm.input.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoChangeEntry3MobileInput extends BaseGsonInput {

	public String sendType;

	public String branchNumber;

	public String accountNumber;

	public String iban;

	public String cardNumber;

	public String receiverNameSurname;

	public String rentType;

	public boolean forEft;

}
