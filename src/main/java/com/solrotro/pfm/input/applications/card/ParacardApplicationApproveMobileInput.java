package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class ParacardApplicationApproveMobileInput extends BaseGsonInput {

	public String selectedAccount;

	public String deliveryType;

	public String selectedAddress;

	public String deliveryBranch;

	public String selectedHomePhone;

	public String selectedMobilePhone;

	public String selectedEmailAddress;

	public String selectedDomesticLimit;

	public String selectedInternationalLimit;

	public String internetShopping;

}
