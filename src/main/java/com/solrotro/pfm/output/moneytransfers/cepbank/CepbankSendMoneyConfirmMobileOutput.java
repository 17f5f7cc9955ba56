/*
 * Carries the send-money confirmation data: a commission amount and a content string.
 */
package com.solrotro.pfm.output.moneytransfers.cepbank;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CepbankSendMoneyConfirmMobileOutput extends BaseGsonOutput {
	
	public BigDecimal commAmount;
	public String content;

}
