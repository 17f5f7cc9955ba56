package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class SaveExtraEntryModelOutput extends BaseGsonOutput {

	public String ruleText;

	/** The customer's time deposit accounts; none gives the no-data view with noDataMessage. */
	public List<SaveExtraEtimeDepositAccountObject> etimeDepositAccountList;
	public boolean noAccounts;
	public String noDataMessage;

	/** The two amount types: a fixed amount, then a range. */
	public List<ComboOutputData> amountTypes;

	/** The amount of an existing rule, shown once. */
	public BigDecimal amount;

	public boolean isNoAccounts() {
		return noAccounts;
	}

}
