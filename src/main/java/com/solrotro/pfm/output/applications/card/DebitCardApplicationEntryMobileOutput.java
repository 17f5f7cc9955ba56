package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DebitCardApplicationEntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountInfo;

	public String accountModel;

	public String deliveryTypeList;

	public String branchListType;

	public List<String> customerAddresses;

}
