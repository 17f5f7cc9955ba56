/*
 * Carries an app id and read and write permission strings as public fields.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

public class SocialNetworkFacebookPermissionsOutput extends BaseGsonOutput {

	public String facebookAppId;
	public String readPermissions;
	public String writePermissions;

}
