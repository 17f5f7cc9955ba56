package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryFirmDetailInput extends BaseGsonInput {

	public String selectedItemValue;

}
