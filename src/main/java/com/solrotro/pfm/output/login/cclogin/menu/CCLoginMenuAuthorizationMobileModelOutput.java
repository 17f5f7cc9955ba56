/*
 * Holds the menu authorization reply: one message string for the whole reply and a list of
 * per-menu entries, each with its own hub items.
 */
package com.solrotro.pfm.output.login.cclogin.menu;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CCLoginMenuAuthorizationMobileModelOutput extends BaseGsonOutput {

	public static final long serialVersionUID = -5316744263273147886L;
	
	//parameters
	public String genericAuthorizationMessage;
	public List<CCLoginMenuAuthorizationMobileOutput> menuList;
}
