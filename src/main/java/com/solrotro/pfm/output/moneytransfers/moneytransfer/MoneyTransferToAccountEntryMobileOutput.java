/*
 * Gathers account transfer entry data: a limit, account and card choices, RentTypeMobileOutput
 * entries, send-type options as ComboOutputData, and prefilled transaction values such as amount,
 * account and unit numbers, date and explanation. Three setters assign the container, the selected
 * account and the send-type list; all other fields are set directly.
 */
package com.solrotro.pfm.output.moneytransfers.moneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class MoneyTransferToAccountEntryMobileOutput extends BaseGsonOutput {

	public LimitMobileOutput				limitOutput;
	/**
	 * Set to false explicitly; no code here derives it from accountCardContainer.
	 */
	public boolean							hasNoAvailableAccount	= false;
	public List<RentTypeMobileOutput>		rentTypeList;
	public AccountCardMobileContainerOutput	accountCardContainer;
	public String							processDate;
	public String							explanationText;
	public String							transactionRentType;
	public BigDecimal						transactionUnitNumber;
	public BigDecimal						transactionAccountNumber;
	public BigDecimal						transactionAmount;
	/**
	 * Defaults to false; no code here ties it to transactionRentType or rentTypeList.
	 */
	public boolean							checkedRentType;
	public TransAccountMobileOutput			transactionSelectedAccount;
	public List<ComboOutputData>			sendTypeRadioButtonlist;
	public boolean							canBeRecordedProcess;
	/**
	 * Both section titles start as null explicitly, the same as Java's default for references.
	 */
	public String							accountSectionTitle		= null;
	public String							cardSectionTitle		= null;

	
	
	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
	    this.accountCardContainer = accountCardContainer;
	}
	
	/**
	 * Assigns the given reference without copying it.
	 */
	public void setTransactionSelectedAccount(TransAccountMobileOutput transactionSelectedAccount) {
	    this.transactionSelectedAccount = transactionSelectedAccount;
	}
	
	public void setSendTypeRadioButtonlist(List<ComboOutputData> sendTypeRadioButtonlist) {
		this.sendTypeRadioButtonlist = sendTypeRadioButtonlist;
	}
}
