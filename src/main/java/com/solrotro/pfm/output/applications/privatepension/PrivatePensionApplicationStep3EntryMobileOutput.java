package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class PrivatePensionApplicationStep3EntryMobileOutput extends BaseGsonOutput {

	public String hasBonusCard;

	public String accountCardContainer;

	public String periodList;

	public String currCodeList;

	public String firstPaymentDate;

	public String maxDate;

	public String hasGSMListed;

	public String telephoneList;

	public String emailList;

	public String addressList;

	public String getHasBonusCard() {
		return hasBonusCard;
	}

	public String getAccountCardContainer() {
		return accountCardContainer;
	}

	public String getPeriodList() {
		return periodList;
	}

	public String getCurrCodeList() {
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

	public String getEmailList() {
		return emailList;
	}

	public String getAddressList() {
		return addressList;
	}

	public void setAddressList(String p0) {
		this.addressList = p0;
	}

	public void setEmailList(String p0) {
		this.emailList = p0;
	}

}
