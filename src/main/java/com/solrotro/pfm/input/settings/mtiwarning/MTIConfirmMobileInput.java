package com.solrotro.pfm.input.settings.mtiwarning;

import com.solrotro.android.bean.BaseGsonInput;

public class MTIConfirmMobileInput extends BaseGsonInput {

	public String[] mtType;

	public String[] mtiWarningChannel;

	public String email;

	public String existingEmail;

	public String cellPhone;

	public String phone;

	public java.math.BigDecimal amount;

	public void setAmount(java.math.BigDecimal p0) {
		this.amount = p0;
	}

	public void setMtType(String[] p0) {
		this.mtType = p0;
	}

	public void setMtiWarningChannel(String[] p0) {
		this.mtiWarningChannel = p0;
	}

	public void setEmail(String p0) {
		this.email = p0;
	}

	public void setExistingEmail(String p0) {
		this.existingEmail = p0;
	}

	public void setCellPhone(String p0) {
		this.cellPhone = p0;
	}

	public void setPhone(String p0) {
		this.phone = p0;
	}

}
