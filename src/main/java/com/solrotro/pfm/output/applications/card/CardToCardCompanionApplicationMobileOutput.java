package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardToCardCompanionApplicationMobileOutput extends BaseGsonOutput {

	public CardApplicationsContainerMobileOutput cardApplicationsContainerMobileOutput;

	public String cardContainer;

	public String deliveryTypeList;

	public String customerAddressList;

	public String branchListType;

	public CardApplicationsContainerMobileOutput getCardApplicationsContainerMobileOutput() {
		return cardApplicationsContainerMobileOutput;
	}

	public String getCardContainer() {
		return cardContainer;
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

}
