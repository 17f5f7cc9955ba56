/*
 * A hub menu entry keyed by an int.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashManagementHubMobileItem extends BaseGsonOutput{

	// The argument is not stored.
	public CashManagementHubMobileItem(int hubMenuItemKey) {
	}
	/**
	 * Reads 0 after construction, whatever was passed in; set it directly.
	 */
	public int hubMenuItemKey;
}
