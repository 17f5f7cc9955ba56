package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryPaymentOperationsDetailInput extends BaseGsonInput {

	public String selectedItemValue;

}
