/*
 * Carries what the entry screen for a transfer to an account needs. This includes the bank,
 * centre-office, city and branch lists with selected indices, rent and send types, recipient and
 * amount details, time and amount limits, and the accounts and cards that can pay. Setters exist
 * only for the chosen account, the send-type list and the account-card container. Everything else
 * is a public field that is read or written directly.
 */
package com.solrotro.pfm.output.moneytransfers.eft;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.EftTimeLimitsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class EftToAccountEntryMobileOutput extends BaseGsonOutput
{
	public List<EftBankMobileOutput> bankList;

	public List<EftCityMobileOutput> centerOfficeList;

	public List<EftCityMobileOutput> cityList;

	public List<EftBranchMobileOutput> branchList;

	public List<RentTypeMobileOutput> rentTypeList;

	public List<ComboOutputData> sendTypeRadioButtonList;

	/**
	 * These indices are plain ints, so they are 0 until set.
	 */
	public int selectedBankIndex;

	public int selectedCityIndex;

	public int selectedBranchIndex;

	public String recipientNameSurname;

	public String recipientTaxOrTckn;

	public BigDecimal transactionAmount;

	public String transactionRentType;

	public EftTimeLimitsMobileOutput eftTimeLimitsOutput;

	/**
	 * A primitive boolean, so it is false unless set.
	 */
	public boolean canBeRecordedProcess;

	public String transactionIban;

	public String processDate;

	public String explanationText;

	public AccountCardMobileContainerOutput accountCardContainer;

	public String accountSectionTitle;

	public String cardSectionTitle;

	/**
	 * Starts false, so the screen treats accounts as available until this is set.
	 */
	public boolean hasNoAvailableAccount = false;

	public LimitMobileOutput limitOutput;

	/**
	 * Starts false.
	 */
	public boolean overtime = false;

	public String maxDateLimit;

	public boolean checkedRentType;

	public String transactionAccountNumber;

	public TransAccountMobileOutput transactionSelectedAccount;

	public void setTransactionSelectedAccount(TransAccountMobileOutput transactionSelectedAccount) {
		this.transactionSelectedAccount = transactionSelectedAccount;
	}

	public void setSendTypeRadioButtonList(List<ComboOutputData> sendTypeRadioButtonList) {
		this.sendTypeRadioButtonList = sendTypeRadioButtonList;
	}

	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}		

	/**
	 * Both section titles start null.
	 */
	public EftToAccountEntryMobileOutput() {
		super();
		accountSectionTitle = null;
		cardSectionTitle = null;
	}
}
