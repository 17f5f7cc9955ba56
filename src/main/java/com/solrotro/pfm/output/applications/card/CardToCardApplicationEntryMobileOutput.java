package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;

public class CardToCardApplicationEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> customerWebList;

	public List<ComboOutputData> amexCardTypes;

	public boolean gorselMevcut;

	public List<ComboOutputData> cardGorselList;

	public List<DeliveryComboOutputData> deliveryTypeList;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public String branchListType;

	public List<ComboOutputData> paymentWeekList;

	public boolean showAmexMemberSince;

	public List<ComboOutputData> amexMemberSinceList;

	public boolean ffpRequired;

	public String ffpNo;

	public boolean showPaymentMembershipFee;

	public List<ComboOutputData> paymentMembershipFeeList;

	public boolean showEmailAddress;

	public boolean hasCustomerInvestmentAvailable;

	public List<ComboOutputData> yatirimVadesiTercihleriList;

	public List<ComboOutputData> riskGetiriTercihleriList;

	public List<ComboOutputData> yatirimUrunlerList;

	public boolean canApplyBonusAmexFlag;

	public String bonusCompanionCardFeeAmount;

	public List<ComboOutputData> getCustomerWebList() {
		return customerWebList;
	}

	public List<ComboOutputData> getAmexCardTypes() {
		return amexCardTypes;
	}

	public boolean getGorselMevcut() {
		return gorselMevcut;
	}

	public List<ComboOutputData> getCardGorselList() {
		return cardGorselList;
	}

	public List<DeliveryComboOutputData> getDeliveryTypeList() {
		return deliveryTypeList;
	}

	public List<CustomerAddressMobileOutput> getCustomerAddressList() {
		return customerAddressList;
	}

	public String getBranchListType() {
		return branchListType;
	}

	public List<ComboOutputData> getPaymentWeekList() {
		return paymentWeekList;
	}

	public boolean getShowAmexMemberSince() {
		return showAmexMemberSince;
	}

	public List<ComboOutputData> getAmexMemberSinceList() {
		return amexMemberSinceList;
	}

	public boolean getFfpRequired() {
		return ffpRequired;
	}

	public String getFfpNo() {
		return ffpNo;
	}

	public boolean getShowPaymentMembershipFee() {
		return showPaymentMembershipFee;
	}

	public List<ComboOutputData> getPaymentMembershipFeeList() {
		return paymentMembershipFeeList;
	}

	public boolean getShowEmailAddress() {
		return showEmailAddress;
	}

	public boolean getHasCustomerInvestmentAvailable() {
		return hasCustomerInvestmentAvailable;
	}

	public List<ComboOutputData> getYatirimVadesiTercihleriList() {
		return yatirimVadesiTercihleriList;
	}

	public List<ComboOutputData> getRiskGetiriTercihleriList() {
		return riskGetiriTercihleriList;
	}

	public List<ComboOutputData> getYatirimUrunlerList() {
		return yatirimUrunlerList;
	}

	public boolean getCanApplyBonusAmexFlag() {
		return canApplyBonusAmexFlag;
	}

	public String getBonusCompanionCardFeeAmount() {
		return bonusCompanionCardFeeAmount;
	}

	public void setCustomerWebList(List<ComboOutputData> p0) {
		this.customerWebList = p0;
	}

}
