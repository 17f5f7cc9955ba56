package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class PreloginCheckInput extends BaseGsonInput {

	public boolean tokenActive;

	public String encryptedUserCustomerNum;

	public String deviceId;

}
