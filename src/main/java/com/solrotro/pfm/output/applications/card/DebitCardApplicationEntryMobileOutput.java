package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardApplicationEntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountInfo;

	public String accountModel;

	public String deliveryTypeList;

	public String branchListType;

	public String customerAddresses;

}
