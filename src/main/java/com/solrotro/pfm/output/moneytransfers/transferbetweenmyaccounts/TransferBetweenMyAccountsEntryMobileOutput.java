/*
 * Holds the entry-step data for a transfer between own accounts: the selectable accounts and
 * cards, a preselected account, the amount, process date and explanation text, plus a flag for
 * when no account can be used.
 */
package com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class TransferBetweenMyAccountsEntryMobileOutput extends BaseGsonOutput
{
	public boolean hasNoAvailableAccount;
	public TransAccountMobileOutput transactionSelectedAccount;
	public String explanationText;
	public String processDate;
	public BigDecimal transactionAmount;
	public AccountCardMobileContainerOutput accountCardContainer;
	
	/**
	 * Setting hasNoAvailableAccount to false only repeats the boolean default, so an instance
	 * built here matches one left uninitialised.
	 */
	public TransferBetweenMyAccountsEntryMobileOutput() {
        this.hasNoAvailableAccount = false;
    }
    
    public void setTransactionSelectedAccount(TransAccountMobileOutput transactionSelectedAccount) {
        this.transactionSelectedAccount = transactionSelectedAccount;
    }
}
