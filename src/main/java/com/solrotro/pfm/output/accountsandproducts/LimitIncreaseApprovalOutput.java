package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class LimitIncreaseApprovalOutput extends BaseGsonOutput {

	public List<String> errorCodes;

	public List<String> getErrorCodes() {
		return errorCodes;
	}

}
