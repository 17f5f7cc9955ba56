/*
 * Carries only the kayitarama string, which is null until set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsReportingDetailedRecordsMobileInput extends BaseGsonInput {

	public String kayitarama;

}
