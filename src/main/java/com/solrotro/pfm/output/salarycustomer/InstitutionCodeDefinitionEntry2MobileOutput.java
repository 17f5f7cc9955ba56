package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InstitutionCodeDefinitionEntry2MobileOutput extends BaseGsonOutput {

	public List<String> confirmTypeList;

	public List<String> salarySendTypeList;

	public String maxEmailNumber;

	public List<String> emailList;

}
