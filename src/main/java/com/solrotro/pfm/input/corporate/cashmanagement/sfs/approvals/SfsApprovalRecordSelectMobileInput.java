/*
 * Holds one string, kayitarama, which is null until assigned.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsApprovalRecordSelectMobileInput extends BaseGsonInput {

	public String kayitarama;

}
