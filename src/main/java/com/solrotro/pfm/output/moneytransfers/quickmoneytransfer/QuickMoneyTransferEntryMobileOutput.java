/*
 * Holds the data for an entry screen: saved EFT and money-transfer records, account cards, time
 * and amount limits, transfer and rent types, and paging state kept for each record list.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.EftTimeLimitsMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class QuickMoneyTransferEntryMobileOutput extends BaseGsonOutput {

	/**
	 * Declared as ArrayList rather than List, so any value assigned must be an ArrayList instance.
	 */
	public ArrayList<RecordedMoneyTransferMobileOutput> eftList;
	public ArrayList<RecordedMoneyTransferMobileOutput> moneyTransferList;
	public AccountCardMobileContainerOutput accountCardContainer;
	public EftTimeLimitsMobileOutput eftTimeLimitsOutput;
	public LimitMobileOutput moneyTransferLimitOutput;
	public LimitMobileOutput eftLimitOutput;
	public List<ComboOutputData> transferTypesList;
	public String processDate;
	public String maxDateLimit;
	public ArrayList<RentTypeMobileOutput> rentTypeList;
	public boolean hasNoAvailableAccount = false;
	public boolean eftOvertime = false;
	/**
	 * Offsets are strings and the hasMore flags start false, so a response that sets none of them
	 * reports no further pages.
	 */
	public String currentOffsetMT;
	public String currentOffsetEFT;
	public boolean hasMoreMT = false;
	public boolean hasMoreEFT = false;
	/**
	 * Both section titles are explicitly null by default.
	 */
	public String accountSectionTitle = null;
	public String cardSectionTitle = null;
	
}
