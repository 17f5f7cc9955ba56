package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;
import java.util.List;

public class CardToCardCompanionApplicationMobileOutput extends BaseGsonOutput {

	public CardApplicationsContainerMobileOutput cardApplicationsContainerMobileOutput;

	public AccountCardMobileContainerOutput cardContainer;

	public List<DeliveryComboOutputData> deliveryTypeList;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public String branchListType;

	public CardApplicationsContainerMobileOutput getCardApplicationsContainerMobileOutput() {
		return cardApplicationsContainerMobileOutput;
	}

	public AccountCardMobileContainerOutput getCardContainer() {
		return cardContainer;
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

}
