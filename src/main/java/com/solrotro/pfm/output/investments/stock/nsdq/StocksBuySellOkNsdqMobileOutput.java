/*
 * Holds a message and its title as two public Strings, null until set.
 */
package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksBuySellOkNsdqMobileOutput extends BaseGsonOutput{

    public String message;

	public String messageTitle;

}
