package com.solrotro.pfm.input.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicMoneyTransferWithTrQrEntryMobileInput extends BaseGsonInput {

}
