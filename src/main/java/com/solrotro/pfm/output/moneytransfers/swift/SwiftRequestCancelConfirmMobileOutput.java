package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SwiftRequestCancelConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
