package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeSaveDocumentMobileInput extends BaseGsonInput {

	public String documentItemValue;

}
