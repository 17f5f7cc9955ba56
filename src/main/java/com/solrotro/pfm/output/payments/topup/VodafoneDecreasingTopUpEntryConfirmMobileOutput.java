package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneDecreasingTopUpEntryConfirmMobileOutput extends BaseGsonOutput {

}
