package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.pfm.output.documents.DocumentListItem;

public class SalaryDocumentMobileOutput extends BaseGsonOutput {

	public boolean sequentialApply;

	public List<DocumentListItem> documentList;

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
