/*
 * Gathers lists and objects for an entry screen: currency codes and currencies, cities, branches,
 * customer addresses, card data, account info and several text fields. The city list and the
 * branch list each sit beside a hasMore flag and an offset string, and both flags are set to false
 * explicitly. Only openAccountInfo has a setter; every other field is public and set directly.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer.RewardTransferCardMobileModelOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CurrencyMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenAccountInfoMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.util.List;

public class CurrentAccountOpenEntryMobileOutput extends BaseGsonOutput {
	public String infoMessage;

	public List<ComboOutputData> currencyCodes;

	public AccountCardMobileContainerOutput availCardsATM;

	public List<CurrencyMobileOutput> currencyList;

	public List<CityMobileOutput> cityList;

	public List<GarantiBranchesListMobileOutput> branchList;

	/**
	 * The explicit false matches the Java default, so a value that is never set stays false.
	 */
	public boolean hasMoreCity = false;

	public boolean hasMoreBranch = false;

	public String currentOffsetCity;

	public String currentOffsetBranch;

	public String checkExist;

	public boolean cardExist;

	public RewardTransferCardMobileModelOutput availCards;
	public EtimeDepositOpenAccountInfoMobileOutput openAccountInfo;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public String goldInformationFormInfo;

	public String goldContractInfo;

	public boolean showGoldContractInfo;

	public void setOpenAccountInfo(EtimeDepositOpenAccountInfoMobileOutput openAccountInfo) {
		this.openAccountInfo = openAccountInfo;
	}
}
