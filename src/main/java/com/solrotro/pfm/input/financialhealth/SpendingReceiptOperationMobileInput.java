package com.solrotro.pfm.input.financialhealth;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingReceiptOperationMobileInput extends BaseGsonInput {

}
