package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DebitCardCancelNwEntryMobileOutput extends BaseGsonOutput {

	public String internetChoiceOptionEnabled;

	public boolean showDelivery;

	public boolean hasActiveHCE;

	public List<String> customerAddressList;

	public String deliveryTypeList;

	public String branchListType;

}
