package com.solrotro.pfm.output.payments.donation;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class DonationConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
