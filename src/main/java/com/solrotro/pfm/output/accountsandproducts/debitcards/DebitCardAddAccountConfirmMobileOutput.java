/*
 * Adds no members, so it only gives BaseTransactionConfirmOutput a distinct type for the
 * add-account confirm result.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class DebitCardAddAccountConfirmMobileOutput extends BaseTransactionConfirmOutput {


}
