package com.solrotro.pfm.input.payments.hgs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class HgsApplyConfirmInput extends BaseGsonInput {

	public String address;

	public String phoneNumber;

	public String emailAddress;

	public String telefon;

	public String account;

	public String card;

	public BigDecimal initialAmount;

	public BigDecimal minimumAmount;

	public BigDecimal automaticAmount;

	public String plaka;

}
