/*
 * Hub menu items plus a flag and a message for when the list is disabled.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CashManagementHubMobileContainer extends BaseGsonOutput{

	public List<CashManagementHubMobileItem> hubMenuList; 
	public boolean disableHubMenuList;
	public String disableHubMenuMessage;
}
