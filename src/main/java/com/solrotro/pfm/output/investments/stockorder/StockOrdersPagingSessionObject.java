/*
 * Keeps only the last reference id, a String that is null until set.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockOrdersPagingSessionObject extends BaseGsonOutput{

	public String lastReferenceId;

}
