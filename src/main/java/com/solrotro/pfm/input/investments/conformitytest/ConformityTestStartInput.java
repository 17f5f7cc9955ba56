package com.solrotro.pfm.input.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonInput;

public class ConformityTestStartInput extends BaseGsonInput {

	public String[] firstAnswerList;

}
