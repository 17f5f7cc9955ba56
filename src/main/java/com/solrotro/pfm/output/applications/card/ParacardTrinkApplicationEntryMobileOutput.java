package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;

import java.util.List;

public class ParacardTrinkApplicationEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccountInfo;

	public TransAccountMobileModelOutput accountModel;

	public List<DeliveryComboOutputData> deliveryTypeList;

	public String branchListType;

	public List<ComboOutputData> limitsDomestic;

	public List<ComboOutputData> customerStaticPhones;

	public List<ComboOutputData> customerMobilePhones;

	public List<ComboOutputData> customerMails;

	public List<ComboOutputData> limitsInternational;

	public List<CustomerAddressMobileOutput> customerAddresses;

}
