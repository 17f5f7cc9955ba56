package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.util.List;

public class InstitutionCodeDefinitionMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput availableAccounts;

	public List<String> selectedAccountIndexes;

	public String accountDisplayList;

	public String institutionName;

	public String advanceAccountSelected;

	public String advanceAccountUseTimeInfo;

	public String balanceDayList;

}
