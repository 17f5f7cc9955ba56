package com.solrotro.pfm.output.salarycustomer;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerDynamicPrivilegesMobileOutput extends BaseGsonOutput {

	public List<SalaryCustomerDynamicPrivilegesListMobileItem> itemList;

}
