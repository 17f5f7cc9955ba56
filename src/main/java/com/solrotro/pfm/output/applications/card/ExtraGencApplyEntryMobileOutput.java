package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;

import java.util.List;

public class ExtraGencApplyEntryMobileOutput extends BaseGsonOutput {

	public List<DeliveryComboOutputData> deliveryTypeList;

	public String branchListDeliveryType;

	public boolean isBranchListEmpty;

	public String branchListType;

	public List<String> branchList;

	public List<CustomerAddressMobileOutput> customerAddresses;

}
