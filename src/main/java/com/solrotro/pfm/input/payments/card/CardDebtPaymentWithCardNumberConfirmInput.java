package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CardDebtPaymentWithCardNumberConfirmInput extends BaseGsonInput {

	public String account;

	public BigDecimal tutar;

	public String cardNumber;

	public String cardOwner;

	public String kayitAdi;

	public String kayitliKartOdemeTanimla;

	public String processDate;

	public String explanation;

}
