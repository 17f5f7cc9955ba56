package com.solrotro.pfm.output.settings.mtiwarning;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class MTIWarningEntryMobileOutput extends BaseGsonOutput {

	public boolean entryAvailable;

	public List<String> warningDetailList;

	public List<String> transferAlertList;

	public String minLimit;

	public String maxLimit;

	public String currentLimit;

	public List<String> newsAlertList;

	public List<String> customerPhoneListOutput;

	public String phone;

	public String hiddenValueTel;

	public String hiddenValueMail;

	public String email;

	public List<String> customerWebListOutput;

	public boolean isEntryAvailable() {
		return entryAvailable;
	}

	public List<String> getWarningDetailList() {
		return warningDetailList;
	}

	public List<String> getTransferAlertList() {
		return transferAlertList;
	}

	public String getMinLimit() {
		return minLimit;
	}

	public String getMaxLimit() {
		return maxLimit;
	}

	public String getCurrentLimit() {
		return currentLimit;
	}

	public List<String> getNewsAlertList() {
		return newsAlertList;
	}

	public List<String> getCustomerPhoneListOutput() {
		return customerPhoneListOutput;
	}

	public String getPhone() {
		return phone;
	}

	public String getHiddenValueTel() {
		return hiddenValueTel;
	}

	public String getHiddenValueMail() {
		return hiddenValueMail;
	}

	public String getEmail() {
		return email;
	}

	public List<String> getCustomerWebListOutput() {
		return customerWebListOutput;
	}

	public void setCustomerWebListOutput(List<String> p0) {
		this.customerWebListOutput = p0;
	}

}
