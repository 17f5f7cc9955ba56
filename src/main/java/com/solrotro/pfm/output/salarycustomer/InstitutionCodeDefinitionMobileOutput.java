package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import java.util.List;

public class InstitutionCodeDefinitionMobileOutput extends BaseGsonOutput {

	public SgkPaymentToolMobileOutput availableAccounts;

	public List<String> selectedAccountIndexes;

	public List<String> accountDisplayList;

	public String institutionName;

	public boolean advanceAccountSelected;

	public String advanceAccountUseTimeInfo;

	public List<String> balanceDayList;

}
