/*
 * Holds the entry-step data for a cash advance with installments: card and account choices,
 * security code info, month and year lists for expiry date selection, whether installments are
 * allowed, and the process date. The two list setters store the given reference as is, so later
 * changes to that list show through here.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class CashAdvanceInstallmentEntryMobileOutput extends BaseGsonOutput
{
	public boolean hasNoAvailableAccountInfo;
	
	public AccountCardMobileContainerOutput cardContainerModel;
	public AccountCardMobileContainerOutput accountContainerModel;
	public CardSecurityCodeMobileInfo cvcSecurityCodeInfo;
	public List<OutputMobileData> expireDateSelectionMonthList;
	public List<OutputMobileData> expireDateSelectionYearList;
	public boolean installmentAllowed;
	public String processDate;
	
	/**
	 * Setting the flag false only repeats the boolean default.
	 */
	public CashAdvanceInstallmentEntryMobileOutput() {
        this.hasNoAvailableAccountInfo = false;
    }
    
    public void setExpireDateSelectionMonthList(List<OutputMobileData> expireDateSelectionMonthList) {
        this.expireDateSelectionMonthList = expireDateSelectionMonthList;
    }
    
    public void setExpireDateSelectionYearList(List<OutputMobileData> expireDateSelectionYearList) {
        this.expireDateSelectionYearList = expireDateSelectionYearList;
    }
}
