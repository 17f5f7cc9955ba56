package com.solrotro.pfm.input.applications.privatepension;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationConfirmMobileInput extends BaseGsonInput {

	public String chosenAccountItemValue;

	public String chosenCardItemValue;

	public String bonusChecked;

	public String currencyType;

	public BigDecimal amount;

	public String paymentFrequency;

	public String firstPaymentDate;

	public String email;

	public String adres;

	public String phone;

}
