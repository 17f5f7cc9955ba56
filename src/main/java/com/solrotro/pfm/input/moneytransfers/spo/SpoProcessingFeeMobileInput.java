package com.solrotro.pfm.input.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoProcessingFeeMobileInput extends BaseGsonInput {

	public String rentType;

	public String transferType;

}
