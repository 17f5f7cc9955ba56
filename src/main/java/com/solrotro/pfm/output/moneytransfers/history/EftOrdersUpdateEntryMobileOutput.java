/*
 * Carries what the screen for editing an EFT order needs. This includes the bank, city, branch and
 * rent-type lists with selected indices, and the order's IBAN, amount, id number, date,
 * explanation and receiver details. It also holds a minimum date, a maximum date limit, an amount
 * limit and the paying accounts and cards. Only the account-card container has a setter; the other
 * fields are public.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class EftOrdersUpdateEntryMobileOutput extends BaseGsonOutput
{
    public List<EftBankMobileOutput> bankList;

    public List<EftCityMobileOutput> cityList;

    public List<EftBranchMobileOutput> branchList;

	public List<RentTypeMobileOutput> rentTypeList;

    /**
     * The selected indices are ints, so each is 0 until set.
     */
    public int selectedBankIndex;

    public int selectedCityIndex;

    public int selectedBranchIndex;

	public int selectedRentTypeIndex;

	public String iban;

	public BigDecimal amount;

	public String tcknTaxNum;

	/**
	 * The date is kept as a string, not parsed here.
	 */
	public String date;

    public String explanation;

	public String receiverNameSurName;

	public String receiverAddress;

	public String fatherName;

	public String phoneNum;

	public String phoneNumCountryCode;

	public String minTransDate;

	public LimitMobileOutput limitOutput;

	public String maxDateLimit;

	/**
	 * Starts false until set.
	 */
	public boolean hasNoAvailableAccount = false;

    public AccountCardMobileContainerOutput accountCardContainer;

    public EftOrdersUpdateEntryMobileOutput() {
        super();
    }

    /**
     * Sets the accounts and cards offered for paying the edited order.
     */
    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
        this.accountCardContainer = accountCardContainer;
    }
}
