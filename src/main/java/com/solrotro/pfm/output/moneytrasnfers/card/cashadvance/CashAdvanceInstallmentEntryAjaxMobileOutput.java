/*
 * Pairs the installment options model with a showInstallment flag for the cash advance entry step.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashAdvanceInstallmentEntryAjaxMobileOutput extends BaseGsonOutput
{
	public CardCashAdvanceInstallmentParamsModelMobileOutput installmentModel;
	public boolean showInstallment;
}
