package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeInitialCheckOutput extends BaseGsonOutput {

	public boolean openDocument;

}
