package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class InstitutionCodeDefinitionConfirmInput extends BaseGsonInput {

	public String[] emailList;

}
