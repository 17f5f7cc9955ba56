package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryCustomerRetiringBankingConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String salaryItemValue;

}
