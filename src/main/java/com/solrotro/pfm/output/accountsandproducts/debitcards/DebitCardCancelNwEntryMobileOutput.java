package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardCancelNwEntryMobileOutput extends BaseGsonOutput {

	public String internetChoiceOptionEnabled;

	public String showDelivery;

	public String hasActiveHCE;

	public String customerAddressList;

	public String deliveryTypeList;

	public String branchListType;

}
