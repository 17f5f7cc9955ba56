package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsUpdateReceiptAlertInput extends BaseGsonInput {

}
