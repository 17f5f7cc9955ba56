/*
 * Wraps a single content String, null until set, with no other members.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockOrdersCorrectConfirmMobileOutput extends BaseGsonOutput{
	
	public String content;

}
