package com.solrotro.pfm.output.payments.topup;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class TurkcellDecreasingTopUpEntryConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
