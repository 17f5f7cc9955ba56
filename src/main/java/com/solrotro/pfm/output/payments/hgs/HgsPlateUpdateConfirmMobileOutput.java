package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class HgsPlateUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
