package com.solrotro.pfm.input.socialnetwork;

import com.solrotro.android.bean.BaseGsonInput;

public class SocialNetworkConnectInput extends BaseGsonInput {

	public int socialNetworkType;

	public String accessToken;

	public String userId;

	public String expireTime;

	public String accessTokenSecret;

}
