package com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountApprovalsRecordDetailMobileInput extends BaseGsonInput {

	public String selectedEntryDetail;

}
