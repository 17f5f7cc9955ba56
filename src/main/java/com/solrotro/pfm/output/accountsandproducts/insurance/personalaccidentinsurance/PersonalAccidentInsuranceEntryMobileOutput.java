package com.solrotro.pfm.output.accountsandproducts.insurance.personalaccidentinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class PersonalAccidentInsuranceEntryMobileOutput extends BaseGsonOutput {

	public String arkWebUrl;

}
