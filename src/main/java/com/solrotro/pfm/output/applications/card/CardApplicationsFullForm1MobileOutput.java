package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.util.List;

public class CardApplicationsFullForm1MobileOutput extends BaseGsonOutput {

	public int fullFormHowToType;

	public List<ComboOutputData> workTypesList;

	public List<String> notWorkingTypeCodeList;

	public boolean workerGroup;

	public List<ComboOutputData> customerMobilePhoneList;

	public List<ComboOutputData> customerHomePhoneList;

	public String kvkkLightingText;

	public boolean webListRequired;

	public String basvurulanKartNo;

	public List<ComboOutputData> customerWorkPhoneList;

	public List<CustomerAddressMobileOutput> customerHomeAddressList;

	public List<CustomerAddressMobileOutput> customerWorkAddressList;

	public List<ComboOutputData> customerWebList;

	public String basvurulanKartGrup;

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public List<ComboOutputData> getWorkTypesList() {
		return workTypesList;
	}

	public List<String> getNotWorkingTypeCodeList() {
		return notWorkingTypeCodeList;
	}

	public void setWorkerGroup(boolean p0) {
		this.workerGroup = p0;
	}

	public List<ComboOutputData> getCustomerMobilePhoneList() {
		return customerMobilePhoneList;
	}

	public List<ComboOutputData> getCustomerHomePhoneList() {
		return customerHomePhoneList;
	}

	public String getKvkkLightingText() {
		return kvkkLightingText;
	}

	public boolean isWorkerGroup() {
		return workerGroup;
	}

	public boolean isWebListRequired() {
		return webListRequired;
	}

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

	public List<ComboOutputData> getCustomerWorkPhoneList() {
		return customerWorkPhoneList;
	}

	public List<CustomerAddressMobileOutput> getCustomerHomeAddressList() {
		return customerHomeAddressList;
	}

	public List<CustomerAddressMobileOutput> getCustomerWorkAddressList() {
		return customerWorkAddressList;
	}

	public List<ComboOutputData> getCustomerWebList() {
		return customerWebList;
	}

	public void setCustomerWorkPhoneList(List<ComboOutputData> p0) {
		this.customerWorkPhoneList = p0;
	}

	public void setCustomerHomeAddressList(List<CustomerAddressMobileOutput> p0) {
		this.customerHomeAddressList = p0;
	}

	public void setCustomerWorkAddressList(List<CustomerAddressMobileOutput> p0) {
		this.customerWorkAddressList = p0;
	}

	public void setCustomerWebList(List<ComboOutputData> p0) {
		this.customerWebList = p0;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
