package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeInformationFormOutput extends BaseGsonOutput {

	public String informationText;

}
