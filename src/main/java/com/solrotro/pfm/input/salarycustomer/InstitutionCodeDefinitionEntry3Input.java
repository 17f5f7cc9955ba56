package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class InstitutionCodeDefinitionEntry3Input extends BaseGsonInput {

	public String[] emailList;

	public String[] salaryDocType;

	public String confirmType;

}
