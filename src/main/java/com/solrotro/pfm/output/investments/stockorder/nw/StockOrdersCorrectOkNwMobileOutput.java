/*
 * Holds only a message string and its title, with no behaviour.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockOrdersCorrectOkNwMobileOutput extends BaseGsonOutput {

	public StockOrdersCorrectOkNwMobileOutput() {}
	
	public String message;
	public String messageTitle;
}
