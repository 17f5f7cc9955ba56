package com.solrotro.pfm.output.settings.mtiwarning;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class MTIConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
