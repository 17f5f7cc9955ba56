/*
 * Wraps the installment options for a card cash advance; noInstallmentList is a separate flag, not
 * computed from the list, so whoever fills one must set the other.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CardCashAdvanceInstallmentParamsMobileInfo;

import java.util.List;

public class CardCashAdvanceInstallmentParamsModelMobileOutput extends BaseGsonOutput
{
	public List<CardCashAdvanceInstallmentParamsMobileInfo> installmentList;
	public boolean noInstallmentList;
}
