/*
 * Response data for a card security step: details of the CVC security code, plus the month and
 * year option lists used to pick an expiry date.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CardSecurityCodeMobileInfo;

import java.util.List;

public class MoneyTransferCardSecurityMobileOutput extends BaseGsonOutput {
	
	public CardSecurityCodeMobileInfo cvcSecurityCodeInfo;

	public List<OutputMobileData> expireDateSelectionMonthList;

	public List<OutputMobileData> expireDateSelectionYearList;
	
}
