package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsWebConfirmOutput extends BaseGsonOutput {

	public String approveStatusList;

	public String getApproveStatusList() {
		return approveStatusList;
	}

}
