package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.math.BigDecimal;
import java.util.List;

public class PrivatePensionApplicationStep3EntryMobileOutput extends BaseGsonOutput {

	public boolean hasBonusCard;

	public AccountCardMobileContainerOutput accountCardContainer;

	public List<ComboOutputData> periodList;

	public List<ComboOutputData> currCodeList;

	public String firstPaymentDate;

	public String maxDate;

	public boolean hasGSMListed;

	public List<ComboOutputData> telephoneList;

	public List<ComboOutputData> emailList;

	public List<CustomerAddressMobileOutput> addressList;

	public List<RecommendedAmountOutput> recommendedAmountOutputs;

	public boolean getHasBonusCard() {
		return hasBonusCard;
	}

	public AccountCardMobileContainerOutput getAccountCardContainer() {
		return accountCardContainer;
	}

	public List<ComboOutputData> getPeriodList() {
		return periodList;
	}

	public List<ComboOutputData> getCurrCodeList() {
		return currCodeList;
	}

	/**
	 * A copy of the first recommendation whose trimmed currency equals the trimmed argument, with
	 * both limits multiplied by the period count; null when none matches.
	 */
	public RecommendedAmountOutput getRecommendedAmountOutputForCurrency(String p0, BigDecimal p1) {
		for (RecommendedAmountOutput output : recommendedAmountOutputs) {
			if (output.currency.trim().equals(p0.trim())) {
				RecommendedAmountOutput recommendedAmountOutput = new RecommendedAmountOutput();
				recommendedAmountOutput.recommendedAmount = output.recommendedAmount;
				recommendedAmountOutput.currency = output.currency;
				recommendedAmountOutput.minLimit = output.minLimit.multiply(p1);
				recommendedAmountOutput.maxLimit = output.maxLimit.multiply(p1);
				return recommendedAmountOutput;
			}
		}
		return null;
	}

	public String getFirstPaymentDate() {
		return firstPaymentDate;
	}

	public String getMaxDate() {
		return maxDate;
	}

	public boolean getHasGSMListed() {
		return hasGSMListed;
	}

	public List<ComboOutputData> getTelephoneList() {
		return telephoneList;
	}

	public List<ComboOutputData> getEmailList() {
		return emailList;
	}

	public List<CustomerAddressMobileOutput> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<CustomerAddressMobileOutput> p0) {
		this.addressList = p0;
	}

	public void setEmailList(List<ComboOutputData> p0) {
		this.emailList = p0;
	}

}
