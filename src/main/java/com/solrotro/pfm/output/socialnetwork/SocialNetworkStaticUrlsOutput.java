/*
 * Carries three URL strings as public fields, with no behaviour of their own.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

public class SocialNetworkStaticUrlsOutput extends BaseGsonOutput {

	public String foursquareConnectUrl;
	public String twitterConnectUrl;
	public String acquisitionPublicUrl;
}
