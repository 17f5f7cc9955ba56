package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryPdfDataMobileInput extends BaseGsonInput {

	public String groupedKeyValue;

}
