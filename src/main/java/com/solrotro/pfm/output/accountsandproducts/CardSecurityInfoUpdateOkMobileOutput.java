/*
 * Carries a single message string, with no other fields or logic.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardSecurityInfoUpdateOkMobileOutput extends BaseGsonOutput {

	public String message;
}
