package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;
import java.util.List;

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

	public ETimeDepositAccountRateGroupNwOutput insuranceAmount;

	public String accountCardMobileContainerOutput;

	public String accountPaymentTypeList;

	public String cardPaymentTypeList;

	public String phoneList;

	public List<String> emailList;

}
