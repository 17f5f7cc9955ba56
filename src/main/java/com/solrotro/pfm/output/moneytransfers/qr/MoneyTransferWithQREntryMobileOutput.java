package com.solrotro.pfm.output.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransferWithQREntryMobileOutput extends BaseGsonOutput {

}
