package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardToCardApplicationEntryMobileOutput extends BaseGsonOutput {

	public List<String> customerWebList;

	public List<String> amexCardTypes;

	public String gorselMevcut;

	public String cardGorselList;

	public String deliveryTypeList;

	public String customerAddressList;

	public String branchListType;

	public String paymentWeekList;

	public String showAmexMemberSince;

	public String amexMemberSinceList;

	public String ffpRequired;

	public String ffpNo;

	public String showPaymentMembershipFee;

	public String paymentMembershipFeeList;

	public String showEmailAddress;

	public String hasCustomerInvestmentAvailable;

	public String yatirimVadesiTercihleriList;

	public String riskGetiriTercihleriList;

	public String yatirimUrunlerList;

	public String canApplyBonusAmexFlag;

	public String bonusCompanionCardFeeAmount;

	public List<String> getCustomerWebList() {
		return customerWebList;
	}

	public List<String> getAmexCardTypes() {
		return amexCardTypes;
	}

	public String getGorselMevcut() {
		return gorselMevcut;
	}

	public String getCardGorselList() {
		return cardGorselList;
	}

	public String getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public String getCustomerAddressList() {
		return customerAddressList;
	}

	public String getBranchListType() {
		return branchListType;
	}

	public String getPaymentWeekList() {
		return paymentWeekList;
	}

	public String getShowAmexMemberSince() {
		return showAmexMemberSince;
	}

	public String getAmexMemberSinceList() {
		return amexMemberSinceList;
	}

	public String getFfpRequired() {
		return ffpRequired;
	}

	public String getFfpNo() {
		return ffpNo;
	}

	public String getShowPaymentMembershipFee() {
		return showPaymentMembershipFee;
	}

	public String getPaymentMembershipFeeList() {
		return paymentMembershipFeeList;
	}

	public String getShowEmailAddress() {
		return showEmailAddress;
	}

	public String getHasCustomerInvestmentAvailable() {
		return hasCustomerInvestmentAvailable;
	}

	public String getYatirimVadesiTercihleriList() {
		return yatirimVadesiTercihleriList;
	}

	public String getRiskGetiriTercihleriList() {
		return riskGetiriTercihleriList;
	}

	public String getYatirimUrunlerList() {
		return yatirimUrunlerList;
	}

	public String getCanApplyBonusAmexFlag() {
		return canApplyBonusAmexFlag;
	}

	public String getBonusCompanionCardFeeAmount() {
		return bonusCompanionCardFeeAmount;
	}

	public void setCustomerWebList(List<String> p0) {
		this.customerWebList = p0;
	}

}
