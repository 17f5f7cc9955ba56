/*
 * Carries the data for taking money out of a time deposit: campaign and maturity details, the
 * balance in numeric and string form with a currency code, a warning flag with its message, and
 * the receiving accounts. Fields are public; setReceiverAccountsModel assigns the same field as a
 * direct write.
 */
package com.solrotro.pfm.output.investments.etimedeposit.pullmoney;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class EtimeDepositPullMoneyEntryMobileOutput extends BaseGsonOutput {
    public String campaignName;
    public String maturityDate;
    public String dueDate;
    public String interestRate;
    public BigDecimal balance;
    public String currencyCode;
    public String balanceStr;
    public String valueOnMaturity;

    /**
     * Set on its own; receiverAccountsModel is neither cleared nor checked against this flag here.
     */
    public boolean noAccountToPullMoney;
    public boolean pullMoneyWarningFlag;
    public String pullMoneyWarningMessage;
    public AccountCardMobileContainerOutput receiverAccountsModel;

    public void setReceiverAccountsModel(AccountCardMobileContainerOutput receiverAccountsModel) {
        this.receiverAccountsModel = receiverAccountsModel;
    }
}
