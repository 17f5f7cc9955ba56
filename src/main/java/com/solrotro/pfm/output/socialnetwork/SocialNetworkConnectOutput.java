/*
 * Carries three connection flags as public booleans; each is false until assigned.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

public class SocialNetworkConnectOutput extends BaseGsonOutput {

	public boolean connectedWithTwitter;
	public boolean connectedWithFacebook;
	public boolean connectedWithFoursquare;
}
