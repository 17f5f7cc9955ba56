package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

public class InstitutionCodeDefinitionEntry3MobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> emailList;

	public String maxEmailNumber;

}
