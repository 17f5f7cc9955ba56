package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryPaymentDetailMobileOutput extends BaseGsonOutput {

	public String recordName;

	public String paymentCode;

	public String sequentialApply;

	public String documentList;

	public String docName;

	public String ftpFlag;

	public String confirmType;

	public String info1Section;

	public String info2Section;

	public String processId;

}
