package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry2ProductCompleteMobileOutput extends BaseGsonOutput {

	public String showCampaign;

	public String campaignText;

	public String insuranceAmountStr;

	public String showMotorNo;

	public String showChassisNo;

	public String infoFormRadioButtonTitle;

	public String infoFormRadioButtonText;

	public String fromConvertToPolicy;

	public String inStateOfEmergencyZone;

	public String insuranceAmount;

	public String accountCardMobileContainerOutput;

	public String accountPaymentTypeList;

	public String cardPaymentTypeList;

	public String phoneList;

	public String emailList;

}
