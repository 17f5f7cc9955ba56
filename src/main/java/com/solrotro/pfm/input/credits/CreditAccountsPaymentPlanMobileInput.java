package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountsPaymentPlanMobileInput extends BaseGsonInput {

	public String hesap;

	public String sube;

	public String dovkod;

	public String maxGuncel;

	public String amount;

	public String vadeTarihi;

	public String creditType;

}
