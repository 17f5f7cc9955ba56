package com.solrotro.pfm.output.settings.mtiwarning;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class MTIWarningEntryMobileOutput extends BaseGsonOutput {

	public boolean entryAvailable;

	public String warningDetailList;

	public String transferAlertList;

	public String minLimit;

	public String maxLimit;

	public String currentLimit;

	public String newsAlertList;

	public String customerPhoneListOutput;

	public String phone;

	public String hiddenValueTel;

	public String hiddenValueMail;

	public String email;

	public List<ComboOutputData> customerWebListOutput;

	public boolean isEntryAvailable() {
		return entryAvailable;
	}

	public String getWarningDetailList() {
		return warningDetailList;
	}

	public String getTransferAlertList() {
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

	public String getNewsAlertList() {
		return newsAlertList;
	}

	public String getCustomerPhoneListOutput() {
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

	public List<ComboOutputData> getCustomerWebListOutput() {
		return customerWebListOutput;
	}

	public void setCustomerWebListOutput(List<ComboOutputData> p0) {
		this.customerWebListOutput = p0;
	}

}
