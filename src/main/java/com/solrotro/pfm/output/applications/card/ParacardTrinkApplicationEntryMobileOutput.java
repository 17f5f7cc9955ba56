package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParacardTrinkApplicationEntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountInfo;

	public String accountModel;

	public String deliveryTypeList;

	public String branchListType;

	public String limitsDomestic;

	public String customerStaticPhones;

	public String customerMobilePhones;

	public String customerMails;

	public String limitsInternational;

	public String customerAddresses;

}
