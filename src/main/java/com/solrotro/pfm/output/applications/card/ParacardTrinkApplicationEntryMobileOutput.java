package com.solrotro.pfm.output.applications.card;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ParacardTrinkApplicationEntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountInfo;

	public TransAccountMobileModelOutput accountModel;

	public String deliveryTypeList;

	public String branchListType;

	public List<String> limitsDomestic;

	public List<String> customerStaticPhones;

	public List<String> customerMobilePhones;

	public List<String> customerMails;

	public List<String> limitsInternational;

	public List<String> customerAddresses;

}
