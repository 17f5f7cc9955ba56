/*
 * Response bean with a token string and two flags, validated and offline-cache enabled.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class PreLoginCheckOutput extends BaseGsonOutput {

	public String encToken;
	
	public boolean validated;
	
    public boolean offlineCacheEnabled;
	
	
}
