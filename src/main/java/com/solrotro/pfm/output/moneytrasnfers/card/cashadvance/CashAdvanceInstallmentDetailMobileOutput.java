/*
 * Pairs the details model, with its list of installment lines, and the summary info model for one
 * cash advance installment record.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashAdvanceInstallmentDetailMobileOutput extends BaseGsonOutput
{
	public CashAdvanceInstallmentDetailsMobileModel cashAdvanceInstallmentDetailsMobileModel;
	public CashAdvanceInstallmentInfoMobileModel cashAdvanceInstallmentInfoMobileModel;
}
