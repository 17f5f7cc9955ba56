package com.solrotro.pfm.output.webchat;

import com.solrotro.android.bean.BaseGsonOutput;

public class LiveChatCustomerInfoMobileOutput extends BaseGsonOutput {

	public String isChatAvailable;

	public String phone;

	public String areaCode;

	public String mail;

	public String userCustNo;

	public String nameSurname;

	public String mars;

}
