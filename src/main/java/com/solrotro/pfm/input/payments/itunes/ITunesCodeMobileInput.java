package com.solrotro.pfm.input.payments.itunes;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ITunesCodeMobileInput extends BaseGsonInput {

	public String processType;

	public boolean manuallyEntered;

	public BigDecimal paymentAmount;

	public String codePrice;

	public String account;

	public String card;

	public String selfPhoneValue;

	public String selfEmailValue;

	public String giftPhoneNumber;

	public String giftNameSurname;

	public String giftEmailText;

	public String giftMessage;

}
