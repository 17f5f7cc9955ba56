package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationStep2MobileOutput extends BaseGsonOutput {

	public String communicationTypesList;

	public String emailList;

	public String telephoneList;

	public String addressList;

	public String getCommunicationTypesList() {
		return communicationTypesList;
	}

	public String getEmailList() {
		return emailList;
	}

	public String getTelephoneList() {
		return telephoneList;
	}

	public String getAddressList() {
		return addressList;
	}

}
