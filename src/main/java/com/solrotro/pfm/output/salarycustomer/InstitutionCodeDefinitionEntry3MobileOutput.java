package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InstitutionCodeDefinitionEntry3MobileOutput extends BaseGsonOutput {

	public List<String> emailList;

	public String maxEmailNumber;

}
