/*
 * One row of CustomsTaxPaymentQueryResultOutput.inquiryGridList: a BigDecimal taxType, its taxName
 * and the revenueAmount as text.
 */
package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class OnlineCustomsTaxInquiryMobileOutput extends BaseGsonOutput {

	public BigDecimal taxType;
	public String taxName;
	public String revenueAmount;
}
