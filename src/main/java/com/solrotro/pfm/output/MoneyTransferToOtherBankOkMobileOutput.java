package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransferToOtherBankOkMobileOutput extends BaseGsonOutput {

}
