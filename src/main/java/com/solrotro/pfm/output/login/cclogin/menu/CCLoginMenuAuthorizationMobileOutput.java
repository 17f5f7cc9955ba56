/*
 * Pairs a menu key with the hub menu items under it. hubMenuItems stays null until setHubMenuItems
 * or a direct write assigns it, and the setter stores the given list reference as is.
 */
package com.solrotro.pfm.output.login.cclogin.menu;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CCLoginMenuAuthorizationMobileOutput extends BaseGsonOutput{

	//parameters
	public int menuItemKey;
	public List<CCLoginMenuAuthorizationHubMenuItem> hubMenuItems;

	public CCLoginMenuAuthorizationMobileOutput() {
	}

	public void setHubMenuItems(List<CCLoginMenuAuthorizationHubMenuItem> hubMenuItems) {
		this.hubMenuItems = hubMenuItems;
	}
}
