/*
 * Base for the corporate transfer records, adding a cancellable flag, an item value and a
 * selection mark that each subclass inherits.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;

public class CorporateCommonTransfersMobileOutput extends BaseGsonOutput {
	
	public boolean cancellable;

	public String itemValue;
	
	/**
	 * Marked transient, so Java serialization and Gson's default settings skip it; it is not part
	 * of the payload and starts false on every new instance.
	 */
	public transient boolean selected;

}
