package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.pfm.output.common.DeliveryComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

public class DebitCardCancelNwEntryMobileOutput extends BaseGsonOutput {

	public Boolean internetChoiceOptionEnabled;

	public boolean showDelivery;

	public boolean hasActiveHCE;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public List<DeliveryComboOutputData> deliveryTypeList;

	public String branchListType;

}
