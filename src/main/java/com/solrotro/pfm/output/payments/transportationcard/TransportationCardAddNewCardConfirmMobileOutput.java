package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class TransportationCardAddNewCardConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
