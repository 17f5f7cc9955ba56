package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DebitCardApplicationEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccountInfo;

	public TransAccountMobileModelOutput accountModel;

	public String deliveryTypeList;

	public String branchListType;

	public List<String> customerAddresses;

}
