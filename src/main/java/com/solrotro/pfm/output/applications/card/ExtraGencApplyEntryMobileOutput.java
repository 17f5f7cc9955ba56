package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExtraGencApplyEntryMobileOutput extends BaseGsonOutput {

	public String deliveryTypeList;

	public String branchListDeliveryType;

	public String isBranchListEmpty;

	public String branchListType;

	public String branchList;

	public String customerAddresses;

}
