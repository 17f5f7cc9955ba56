package com.solrotro.pfm.input.paramatik;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicParamatikWithdrawMoneyOkInput extends BaseGsonInput {

	public String latitude;

	public String longitude;

	public String otp;

	public String qrCode;

}
