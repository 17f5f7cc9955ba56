package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Plain response holder for a single message. It is not Parcelable.
 */
public class CardAccountSummaryEmailMobileOutput extends BaseGsonOutput {

	public String message;

}
