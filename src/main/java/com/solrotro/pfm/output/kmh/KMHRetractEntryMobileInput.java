/*
 * Request data that names one account through the single string field kmhAccount.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KMHRetractEntryMobileInput extends BaseGsonInput {
	
	public String kmhAccount;

	public KMHRetractEntryMobileInput() {}
}
