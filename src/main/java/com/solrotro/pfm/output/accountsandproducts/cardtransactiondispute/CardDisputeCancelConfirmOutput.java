package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/** The card dispute cancel's confirm answer: the confirm page's rows (the base's). */
public class CardDisputeCancelConfirmOutput extends BaseTransactionConfirmOutput {
}
