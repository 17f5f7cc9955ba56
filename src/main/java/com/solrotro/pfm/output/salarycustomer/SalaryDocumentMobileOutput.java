package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryDocumentMobileOutput extends BaseGsonOutput {

	public String sequentialApply;

	public String documentList;

	public String docName;

	public String processId;

	public boolean salaryDigitalApproveAuthorization;

	public String documentExpireDate;

	public boolean isSalaryDigitalApproveAuthorization() {
		return salaryDigitalApproveAuthorization;
	}

	public String getDocumentExpireDate() {
		return documentExpireDate;
	}

}
