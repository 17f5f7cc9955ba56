package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class TransportationCardChangeCardInfoConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
