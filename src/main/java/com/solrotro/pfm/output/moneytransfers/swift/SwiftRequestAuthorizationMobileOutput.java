/*
 * Authorization result: a flag that starts false and an error message left null until set.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestAuthorizationMobileOutput extends BaseGsonOutput {

	public String errorMessage ;
	public boolean isAuthorized = false;
}
