package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryCustomerRetiringBankingBankChangeConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String salaryItemValue;

	public String promotionType;

	public String invitationCode;

}
