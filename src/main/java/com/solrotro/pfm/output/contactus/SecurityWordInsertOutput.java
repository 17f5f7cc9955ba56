/*
 * Reports one outcome flag for a security-word insert, false until set.
 */
package com.solrotro.pfm.output.contactus;

import com.solrotro.android.bean.BaseGsonOutput;

public class SecurityWordInsertOutput extends BaseGsonOutput {

	public boolean result;
}
