/*
 * Carries the data for closing a time deposit account: campaign and maturity details, the balance,
 * a message for closing before maturity and the accounts that can receive the money. Fields are
 * public, so setTransferAccountsModel and a direct field write have the same effect.
 */
package com.solrotro.pfm.output.investments.etimedeposit.closeaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class EtimeDepositCloseAccountEntryMobileOutput extends BaseGsonOutput {
    public String campaignName;
    public String dueDate;
    public String maturityStartDate;
    public String maturityEndDate;
    public String interestRate;
    /**
     * Set separately from balanceStr; nothing in this class keeps the two values in step.
     */
    public BigDecimal balance;
    public String balanceStr;
    public boolean status_flag;
    public String closeBeforeMaturityMessage;
    public String valueOnMaturity;

    public boolean noAccountToTransferMoney;
    public AccountCardMobileContainerOutput transferAccountsModel;

    public void setTransferAccountsModel(AccountCardMobileContainerOutput transferAccountsModel) {
        this.transferAccountsModel = transferAccountsModel;
    }
}
