package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class InstitutionCodeDefinitionEntry2Input extends BaseGsonInput {

	public String[] accountList;

	public String firmName;

	public String balanceDay;

	public String accountDisplay;

	public String kmhUseFlag;

}
