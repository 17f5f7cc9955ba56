package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SalaryDocumentMobileOutput extends BaseGsonOutput {

	public boolean sequentialApply;

	public List<String> documentList;

	public String docName;

	public String processId;

	public boolean salaryDigitalApproveAuthorization;

	public List<String> documentExpireDate;

	public boolean isSalaryDigitalApproveAuthorization() {
		return salaryDigitalApproveAuthorization;
	}

	public List<String> getDocumentExpireDate() {
		return documentExpireDate;
	}

}
