/*
 * Carries only the selected entry detail string, which is null until set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

public class DTSRecordDetailMobileInput extends BaseGsonInput {

	public String selectedEntryDetail;

}
