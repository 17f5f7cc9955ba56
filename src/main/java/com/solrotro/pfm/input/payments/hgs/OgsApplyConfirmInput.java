package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class OgsApplyConfirmInput extends BaseGsonInput {

	public String address;

	public String phoneNumber;

	public String telefon;

	public String email;

	public String card;

	public String account;

	public String initialAmount;

	public String minimumAmount;

	public String automaticAmount;

	public String plaka;

}
