/*
 * Carries one hub menu entry for the login menu authorization reply: a key plus two flags. Both
 * fluent methods set active to true and differ only in showEnabled, and they return this so they
 * can be chained after the constructor.
 */
package com.solrotro.pfm.output.login.cclogin.menu;

import com.solrotro.android.bean.BaseGsonOutput;

public class CCLoginMenuAuthorizationHubMenuItem extends BaseGsonOutput{

	//parameters
	public int hubMenuItemKey;
	public boolean active;
	public boolean showEnabled;

	public CCLoginMenuAuthorizationHubMenuItem() {
	}

	public CCLoginMenuAuthorizationHubMenuItem(int hubMenuItemKey){
		this.hubMenuItemKey = hubMenuItemKey;
	}

	public CCLoginMenuAuthorizationHubMenuItem showDisabledMakeActive(){
		this.active = true;
		this.showEnabled = false;
		return this;
	}

	public CCLoginMenuAuthorizationHubMenuItem showEnabledMakeActive(){
		this.active = true;
		this.showEnabled = true;
		return this;
	}
}
