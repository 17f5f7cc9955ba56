package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerDynamicPrivilegesMobileOutput extends BaseGsonOutput {

	public String itemList;

}
