package com.solrotro.pfm.output.settings.mtiwarning;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MTIWarningEntryMobileOutput extends BaseGsonOutput {

	public boolean entryAvailable;

	public List<ComboOutputData> warningDetailList;

	public List<ComboOutputData> transferAlertList;

	public java.math.BigDecimal minLimit;

	public java.math.BigDecimal maxLimit;

	public java.math.BigDecimal currentLimit;

	public List<ComboOutputData> newsAlertList;

	public List<ComboOutputData> customerPhoneListOutput;

	public String phone;

	public String hiddenValueTel;

	public String hiddenValueMail;

	public String email;

	public List<ComboOutputData> customerWebListOutput;

	public boolean isEntryAvailable() {
		return entryAvailable;
	}

	public List<ComboOutputData> getWarningDetailList() {
		return warningDetailList;
	}

	public List<ComboOutputData> getTransferAlertList() {
		return transferAlertList;
	}

	public java.math.BigDecimal getMinLimit() {
		return minLimit;
	}

	public java.math.BigDecimal getMaxLimit() {
		return maxLimit;
	}

	public java.math.BigDecimal getCurrentLimit() {
		return currentLimit;
	}

	public List<ComboOutputData> getNewsAlertList() {
		return newsAlertList;
	}

	public List<ComboOutputData> getCustomerPhoneListOutput() {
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
