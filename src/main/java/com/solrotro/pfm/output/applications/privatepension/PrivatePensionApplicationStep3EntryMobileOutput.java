package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class PrivatePensionApplicationStep3EntryMobileOutput extends BaseGsonOutput {

	public String hasBonusCard;

	public String accountCardContainer;

	public String periodList;

	public List<String> currCodeList;

	public String firstPaymentDate;

	public String maxDate;

	public String hasGSMListed;

	public String telephoneList;

	public List<String> emailList;

	public List<String> addressList;

	public String getHasBonusCard() {
		return hasBonusCard;
	}

	public String getAccountCardContainer() {
		return accountCardContainer;
	}

	public String getPeriodList() {
		return periodList;
	}

	public List<String> getCurrCodeList() {
		return currCodeList;
	}

	public String getRecommendedAmountOutputForCurrency(String p0, BigDecimal p1) {
		return null;
	}

	public String getFirstPaymentDate() {
		return firstPaymentDate;
	}

	public String getMaxDate() {
		return maxDate;
	}

	public String getHasGSMListed() {
		return hasGSMListed;
	}

	public String getTelephoneList() {
		return telephoneList;
	}

	public List<String> getEmailList() {
		return emailList;
	}

	public List<String> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<String> p0) {
		this.addressList = p0;
	}

	public void setEmailList(List<String> p0) {
		this.emailList = p0;
	}

}
