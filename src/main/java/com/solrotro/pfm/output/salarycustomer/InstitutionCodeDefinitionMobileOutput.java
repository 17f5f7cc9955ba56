package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class InstitutionCodeDefinitionMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput availableAccounts;

	public List<Integer> selectedAccountIndexes;

	public List<ComboOutputData> accountDisplayList;

	public String institutionName;

	public boolean advanceAccountSelected;

	public String advanceAccountUseTimeInfo;

	public List<ComboOutputData> balanceDayList;

}
