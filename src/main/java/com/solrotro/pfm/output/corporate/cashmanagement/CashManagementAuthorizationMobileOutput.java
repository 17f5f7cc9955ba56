/*
 * Groups three hub menu containers, one each for dts, sfs and tfs, in one output. The fields are
 * public and each setter only assigns its argument, so calling a setter and writing the field
 * directly have the same effect.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashManagementAuthorizationMobileOutput extends BaseGsonOutput {
	public CashManagementHubMobileContainer dtsHubMenuContainer;	
	public CashManagementHubMobileContainer sfsHubMenuContainer;
	public CashManagementHubMobileContainer tfsHubMenuContainer;
	
	public void setDtsHubMenuContainer( CashManagementHubMobileContainer dtsHubMenuContainer ){
		this.dtsHubMenuContainer = dtsHubMenuContainer;
	}	
	public void setTfsHubMenuContainer( CashManagementHubMobileContainer tfsHubMenuContainer ){
		this.tfsHubMenuContainer = tfsHubMenuContainer;
	}
	public void setSfsHubMenuContainer( CashManagementHubMobileContainer sfsHubMenuContainer ){
		this.sfsHubMenuContainer = sfsHubMenuContainer;
	}
}
