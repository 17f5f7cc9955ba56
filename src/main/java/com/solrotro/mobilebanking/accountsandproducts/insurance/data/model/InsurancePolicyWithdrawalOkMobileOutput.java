package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class InsurancePolicyWithdrawalOkMobileOutput extends BaseGsonOutput {

}
