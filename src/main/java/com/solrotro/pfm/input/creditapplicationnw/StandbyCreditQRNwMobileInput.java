package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditQRNwMobileInput extends BaseGsonInput {

	public String latitude;

	public String longitude;

	public String qrCode;

}
