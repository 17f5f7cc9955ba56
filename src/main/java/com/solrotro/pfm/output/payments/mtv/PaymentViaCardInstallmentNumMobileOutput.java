/*
 * Installment choice data: the selectable installment options, a minimum and maximum count as
 * BigDecimal, and the cmpgnFndInd string.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class PaymentViaCardInstallmentNumMobileOutput extends BaseGsonOutput {
	public List<ComboOutputData> installments;
	public BigDecimal minInstCount;
	public BigDecimal maxInstCount;
	public String cmpgnFndInd;

	/**
	 * Plain assignment: the field keeps the caller's list reference, so later changes to that list
	 * show through here.
	 */
	public void setInstallments(List<ComboOutputData> installments) {
		this.installments = installments;
	}
  
}
