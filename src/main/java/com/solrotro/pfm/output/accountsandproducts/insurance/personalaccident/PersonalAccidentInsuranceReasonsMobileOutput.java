package com.solrotro.pfm.output.accountsandproducts.insurance.personalaccident;

import com.solrotro.android.bean.BaseGsonOutput;

public class PersonalAccidentInsuranceReasonsMobileOutput extends BaseGsonOutput {

}
