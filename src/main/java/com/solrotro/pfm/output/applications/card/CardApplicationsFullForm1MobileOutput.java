package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.util.List;

public class CardApplicationsFullForm1MobileOutput extends BaseGsonOutput {

	public String fullFormHowToType;

	public String workTypesList;

	public List<String> notWorkingTypeCodeList;

	public boolean workerGroup;

	public String customerMobilePhoneList;

	public List<String> customerHomePhoneList;

	public String kvkkLightingText;

	public boolean webListRequired;

	public String basvurulanKartNo;

	public List<String> customerWorkPhoneList;

	public List<String> customerHomeAddressList;

	public List<String> customerWorkAddressList;

	public List<String> customerWebList;

	public String basvurulanKartGrup;

	public String getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getWorkTypesList() {
		return workTypesList;
	}

	public List<String> getNotWorkingTypeCodeList() {
		return notWorkingTypeCodeList;
	}

	public void setWorkerGroup(boolean p0) {
		this.workerGroup = p0;
	}

	public String getCustomerMobilePhoneList() {
		return customerMobilePhoneList;
	}

	public List<String> getCustomerHomePhoneList() {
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

	public List<String> getCustomerWorkPhoneList() {
		return customerWorkPhoneList;
	}

	public List<String> getCustomerHomeAddressList() {
		return customerHomeAddressList;
	}

	public List<String> getCustomerWorkAddressList() {
		return customerWorkAddressList;
	}

	public List<String> getCustomerWebList() {
		return customerWebList;
	}

	public void setCustomerWorkPhoneList(List<String> p0) {
		this.customerWorkPhoneList = p0;
	}

	public void setCustomerHomeAddressList(List<String> p0) {
		this.customerHomeAddressList = p0;
	}

	public void setCustomerWorkAddressList(List<String> p0) {
		this.customerWorkAddressList = p0;
	}

	public void setCustomerWebList(List<String> p0) {
		this.customerWebList = p0;
	}

	public String getBasvurulanKartGrup() {
		return basvurulanKartGrup;
	}

}
