package com.solrotro.pfm.input.moneytransfers.ob;

import com.solrotro.android.bean.BaseGsonInput;

public class RequestPaymentQrEntryMobileInput extends BaseGsonInput {

}
