package com.solrotro.mobilebanking.kmh.data.model.input;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhAccountMainFirmInfoMobileInput extends BaseGsonInput {

	public String userCustomerNum;

	public String isFirstTry;

}
