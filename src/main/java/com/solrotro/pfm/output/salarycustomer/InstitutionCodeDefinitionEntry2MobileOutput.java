package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstitutionCodeDefinitionEntry2MobileOutput extends BaseGsonOutput {

	public String confirmTypeList;

	public String salarySendTypeList;

	public String maxEmailNumber;

	public String emailList;

}
