package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class SavingInsuranceReasonsMobileOutput extends BaseGsonOutput {

}
