package com.solrotro.pfm.output.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementConfirmProposalDetailOutput extends BaseGsonOutput {

}
