package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SalaryAgreementConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public SalaryAgreementConfirmProposalDetailOutput privilegeInfoForDetail;

	public boolean salaryDigitalApproveAuthorization;

	public boolean isSalaryDigitalApproveAuthorization() {
		return salaryDigitalApproveAuthorization;
	}

}
