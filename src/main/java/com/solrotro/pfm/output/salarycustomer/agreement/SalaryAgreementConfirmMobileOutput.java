package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementConfirmMobileOutput extends BaseGsonOutput {

	public SalaryAgreementConfirmProposalDetailOutput privilegeInfoForDetail;

	public boolean salaryDigitalApproveAuthorization;

	public boolean isSalaryDigitalApproveAuthorization() {
		return salaryDigitalApproveAuthorization;
	}

}
