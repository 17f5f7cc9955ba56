package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstitutionCodeDefinitionEntry3MobileOutput extends BaseGsonOutput {

	public String emailList;

	public String maxEmailNumber;

}
