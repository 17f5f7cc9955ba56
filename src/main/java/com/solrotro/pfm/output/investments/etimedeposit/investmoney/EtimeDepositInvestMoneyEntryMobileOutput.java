/*
 * Carries the data for adding money to a time deposit: campaign, goal and maturity details, the
 * current balance, a default amount and minimum limit with a currency code, a warning flag with
 * its text, and the sending accounts. Fields are public; setSenderAccountsModel writes the same
 * field a direct assignment would.
 */
package com.solrotro.pfm.output.investments.etimedeposit.investmoney;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class EtimeDepositInvestMoneyEntryMobileOutput extends BaseGsonOutput {
    public String campaignName;
    public String goalTracker;
    public String maturityDate;
    public String dueDate;
    public String interestRate;
    public BigDecimal balance;
    public String balanceStr;
    public BigDecimal defaultInvestAmount;
    public BigDecimal minAmountLimit;
    public String currencyCode;
    public String valueOnMaturity;
    public boolean noAccountToInvestMoney;
    /**
     * investMoneyWarningMessage is a separate field, and nothing here requires it to be set when
     * this flag is true.
     */
    public boolean investMoneyWarningFlag;
    public String investMoneyWarningMessage;
    public AccountCardMobileContainerOutput senderAccountsModel;

    public void setSenderAccountsModel(AccountCardMobileContainerOutput senderAccountsModel) {
        this.senderAccountsModel = senderAccountsModel;
    }
}
