package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class TokenServiceInput extends BaseGsonInput {

	public boolean reactivation;

	public String serial;

	public String uid;

	public String smartFaceUserInfo;

	public String aksChar1;

	public String aksChar2;

	public String encryptedTokenInfo;

	public int operationType;

}
