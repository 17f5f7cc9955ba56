package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;
import java.util.List;

public class TrafficInsuranceEntry2ProductCompleteMobileOutput extends BaseGsonOutput {

	public boolean showCampaign;

	public String campaignText;

	public String insuranceAmountStr;

	public boolean showMotorNo;

	public boolean showChassisNo;

	public String infoFormRadioButtonTitle;

	public String infoFormRadioButtonText;

	public boolean fromConvertToPolicy;

	public boolean inStateOfEmergencyZone;

	public ETimeDepositAccountRateGroupNwOutput insuranceAmount;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public List<ComboOutputData> accountPaymentTypeList;

	public List<ComboOutputData> cardPaymentTypeList;

	public List<ComboOutputData> phoneList;

	public List<ComboOutputData> emailList;

}
