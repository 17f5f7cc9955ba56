package com.solrotro.pfm.input.accountsandproducts.insurance.smeinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class SmeInsuranceCancelConfirmMobileInput extends BaseGsonInput {

    /** The chosen closure reason's code. */
    public String cancelReasonCode;

    public SmeInsuranceCancelConfirmMobileInput(String cancelReasonCode) {
        this.cancelReasonCode = cancelReasonCode;
    }
}
