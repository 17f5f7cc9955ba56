package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry3PaymentCompleteMobileInput extends BaseGsonInput {

	public String motorNo;

	public String chassisNo;

	public boolean saveOfferOperation;

	public String debitAccount;

	public String debitCreditCard;

	public String checkAcceptInfoForm;

	public String email;

	public String phone;

	public String paymentType;

}
