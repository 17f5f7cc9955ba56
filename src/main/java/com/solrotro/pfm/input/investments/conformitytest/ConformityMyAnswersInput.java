package com.solrotro.pfm.input.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonInput;

public class ConformityMyAnswersInput extends BaseGsonInput {

	public String conformityTestInstanceId;

}
