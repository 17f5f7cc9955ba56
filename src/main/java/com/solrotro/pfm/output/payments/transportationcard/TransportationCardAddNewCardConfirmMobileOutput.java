package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardAddNewCardConfirmMobileOutput extends BaseGsonOutput {

}
