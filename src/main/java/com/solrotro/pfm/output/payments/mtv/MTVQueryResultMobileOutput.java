/*
 * Result of an inquiry: the list of payable items, each with its own amount and selection flag,
 * plus an account/card container, an installment flag kept as a string, and account, card,
 * identity, tax and name strings.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class MTVQueryResultMobileOutput extends BaseGsonOutput {
	public List<OnlineMotorVehicleTaxTrafficFineInquiryResultOutput> paymentPlanList ;
	public AccountCardMobileContainerOutput accountCardContainer;
	public String installmentAvailableFlag;
	public String account;
	public String card;
	public String tcIdNo;
	public String taxNo;
	public String name;
	public String surname;
	public String taxRadioValue;
  
}
