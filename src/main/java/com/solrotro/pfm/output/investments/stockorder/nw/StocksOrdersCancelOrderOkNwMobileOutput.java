/*
 * Holds only a message string and its title, with no behaviour.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksOrdersCancelOrderOkNwMobileOutput extends BaseGsonOutput {

	public StocksOrdersCancelOrderOkNwMobileOutput() {}
	
	public String message;
	public String messageTitle;
}
