/*
 * Carries two strings, nykayitArama and an offset, both null until set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonInput;

public class PayrollDetailedListInput extends BaseGsonInput {

	public String nykayitArama;
	public String currentOffset;

}
