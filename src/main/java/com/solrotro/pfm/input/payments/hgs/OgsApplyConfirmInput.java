package com.solrotro.pfm.input.payments.hgs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class OgsApplyConfirmInput extends BaseGsonInput {

	public String address;

	public String phoneNumber;

	public String telefon;

	public String email;

	public String card;

	public String account;

	public BigDecimal initialAmount;

	public BigDecimal minimumAmount;

	public BigDecimal automaticAmount;

	public String plaka;

}
