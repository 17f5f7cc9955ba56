package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementDetailMobileOutput extends BaseGsonOutput {

	public String agreementNum;

	public String branchNum;

	public String sequentialApply;

	public String documentList;

	public String docName;

	public String info1Section;

	public String privilegeInfoForDetail;

	public String info2Section;

	public String processId;

}
