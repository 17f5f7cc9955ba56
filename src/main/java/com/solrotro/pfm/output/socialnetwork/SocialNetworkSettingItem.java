/*
 * Describes one settings entry: a label, a numeric connection type, an image name, a status flag
 * and a user name.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

public class SocialNetworkSettingItem extends BaseGsonOutput {

	public String nameLabel;
	public int connectionType;
	public String imageName;
	public boolean connectionStatus;
	public String userName;
}
