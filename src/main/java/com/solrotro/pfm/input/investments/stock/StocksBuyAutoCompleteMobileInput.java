/*
 * Carries a single searchQuery string for a stock auto-complete request, with nothing else.
 */
package com.solrotro.pfm.input.investments.stock;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuyAutoCompleteMobileInput extends BaseGsonInput {

	public String	searchQuery;
}
