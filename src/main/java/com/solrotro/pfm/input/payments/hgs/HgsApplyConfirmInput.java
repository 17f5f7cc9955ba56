package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class HgsApplyConfirmInput extends BaseGsonInput {

	public String address;

	public String phoneNumber;

	public String emailAddress;

	public String telefon;

	public String account;

	public String card;

	public String initialAmount;

	public String minimumAmount;

	public String automaticAmount;

	public String plaka;

}
