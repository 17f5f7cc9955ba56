/*
 * Detail of one account movement: label rows, a title, a reference id, a statement button flag and
 * its text, and branch and account numbers as strings. It holds plain fields and no logic.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class AccountActivityDetailMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> labelList;
	public String titleText;
	public String referenceId;
	public boolean showStatementButton;
	public String buttonText;
	public String branchNumber;	
	public String accountNumber;
	
	public AccountActivityDetailMobileOutput() {
	}
}
