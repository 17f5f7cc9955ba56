package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DonationStep2MobileOutput extends BaseGsonOutput {

	public List<String> communicationTypesList;

	public List<String> emailList;

	public List<String> telephoneList;

	public List<String> addressList;

	public List<String> getCommunicationTypesList() {
		return communicationTypesList;
	}

	public List<String> getEmailList() {
		return emailList;
	}

	public List<String> getTelephoneList() {
		return telephoneList;
	}

	public List<String> getAddressList() {
		return addressList;
	}

}
