/*
 * Adds nothing to the base confirm output, but gives this flow a distinct type of its own.
 */
package com.solrotro.pfm.output.moneytransfers.card;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class VirtualCardMoneyTransferConfirmMobileOutput extends BaseTransactionConfirmOutput {}
