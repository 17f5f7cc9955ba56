package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ExtraGencApplyEntryMobileOutput extends BaseGsonOutput {

	public String deliveryTypeList;

	public String branchListDeliveryType;

	public boolean isBranchListEmpty;

	public String branchListType;

	public List<String> branchList;

	public List<String> customerAddresses;

}
