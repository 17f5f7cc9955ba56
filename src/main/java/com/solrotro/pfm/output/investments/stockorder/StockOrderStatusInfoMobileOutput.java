/*
 * Holds two int status color codes, each 0 until assigned.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockOrderStatusInfoMobileOutput extends BaseGsonOutput{
	
	public int statusColorCode;
	
	public int statusTextColorCode;

}
