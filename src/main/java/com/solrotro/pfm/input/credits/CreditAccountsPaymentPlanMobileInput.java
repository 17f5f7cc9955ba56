package com.solrotro.pfm.input.credits;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountsPaymentPlanMobileInput extends BaseGsonInput {

	public BigDecimal hesap;

	public BigDecimal sube;

	public String dovkod;

	public String maxGuncel;

	public BigDecimal amount;

	public String vadeTarihi;

	public String creditType;

}
