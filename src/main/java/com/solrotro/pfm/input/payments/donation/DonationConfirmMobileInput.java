package com.solrotro.pfm.input.payments.donation;

import com.solrotro.android.bean.BaseGsonInput;

public class DonationConfirmMobileInput extends BaseGsonInput {

	public String message;

	public String address;

	public String email;

	public String telephone;

	public String communicationType;

	public void setMessage(String p0) {
		this.message = p0;
	}

	public void setAddress(String p0) {
		this.address = p0;
	}

	public void setEmail(String p0) {
		this.email = p0;
	}

	public void setTelephone(String p0) {
		this.telephone = p0;
	}

	public void setCommunicationType(String p0) {
		this.communicationType = p0;
	}

}
