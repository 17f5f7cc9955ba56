package com.solrotro.pfm.input.paramatik;

import com.solrotro.android.bean.BaseGsonInput;

public class ParamatikWithdrawMoneyOkMobileInput extends BaseGsonInput {

	public String latitude;

	public String longitude;

	public String paramatikOperation;

	public String qrCode;

}
