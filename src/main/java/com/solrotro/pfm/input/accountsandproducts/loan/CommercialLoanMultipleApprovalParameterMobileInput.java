package com.solrotro.pfm.input.accountsandproducts.loan;

import com.solrotro.android.bean.BaseGsonInput;

public class CommercialLoanMultipleApprovalParameterMobileInput extends BaseGsonInput {

}
