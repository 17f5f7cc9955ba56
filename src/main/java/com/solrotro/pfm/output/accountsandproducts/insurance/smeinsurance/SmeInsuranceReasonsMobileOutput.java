package com.solrotro.pfm.output.accountsandproducts.insurance.smeinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class SmeInsuranceReasonsMobileOutput extends BaseGsonOutput {

}
