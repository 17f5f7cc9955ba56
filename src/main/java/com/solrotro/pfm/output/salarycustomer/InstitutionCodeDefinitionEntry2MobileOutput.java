package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class InstitutionCodeDefinitionEntry2MobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> confirmTypeList;

	public List<ComboOutputData> salarySendTypeList;

	public String maxEmailNumber;

	public List<ComboOutputData> emailList;

}
