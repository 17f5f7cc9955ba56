package com.solrotro.pfm.input.accountsandproducts.insurance.personalaccidentinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class PersonalAccidentInsuranceEntryInput extends BaseGsonInput {

}
