package com.solrotro.pfm.input.accountsandproducts.insurance.smeinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class SmeInsuranceCancelConfirmMobileInput extends BaseGsonInput {

}
