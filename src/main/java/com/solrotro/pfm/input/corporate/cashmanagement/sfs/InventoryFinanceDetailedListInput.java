/*
 * Carries only an offset string, which is null until set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonInput;

public class InventoryFinanceDetailedListInput extends BaseGsonInput {

	public String currentOffset;

}
