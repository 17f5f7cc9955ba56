package com.solrotro.pfm.utils.login;

import com.solrotro.android.bean.BaseGsonInput;

public class GTTokenActivationKeyGenerationInput extends BaseGsonInput {

	public String encryptedCustomerNum;

}
