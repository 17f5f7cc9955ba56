/*
 * Carries a token, its expiration date as a string, two ids, an integer request-method code and a
 * photo URL as public fields.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

public class FacebookTokenInfoOutput extends BaseGsonOutput {

	public String accessToken;
	public String expirationDate;
	public String socialId;
	public String facebookAppId;
	public int appRequestMethod;
	public String squareProfilePhotoUrl;

}
