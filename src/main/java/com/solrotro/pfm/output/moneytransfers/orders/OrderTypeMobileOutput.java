/*
 * A single order-type entry made of three strings: code, explanation and itemValue.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class OrderTypeMobileOutput extends BaseGsonOutput {

	public String code;
	public String explanation;
	public String itemValue;

}
