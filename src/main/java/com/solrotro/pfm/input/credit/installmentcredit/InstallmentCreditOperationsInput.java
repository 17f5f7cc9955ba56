package com.solrotro.pfm.input.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;

public class InstallmentCreditOperationsInput extends BaseGsonInput {

}
