package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import java.util.List;

public class LimitIncreaseApprovalOutput extends BaseTransactionConfirmOutput {

	public List<String> errorCodes;

	public List<String> getErrorCodes() {
		return errorCodes;
	}

}
