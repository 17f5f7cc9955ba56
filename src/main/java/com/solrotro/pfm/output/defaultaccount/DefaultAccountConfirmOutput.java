package com.solrotro.pfm.output.defaultaccount;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class DefaultAccountConfirmOutput extends BaseTransactionConfirmOutput {

}
