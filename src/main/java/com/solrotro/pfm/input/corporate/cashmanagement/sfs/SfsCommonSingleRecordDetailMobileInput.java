/*
 * Carries a selected item and a related function name, both as strings.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsCommonSingleRecordDetailMobileInput extends BaseGsonInput {

	public String selectedItem;

	public String relatedFunction;

}
