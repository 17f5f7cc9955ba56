/*
 * Declares a confirmation output type with no members of its own, so it carries only what
 * BaseTransactionConfirmOutput holds.
 */
package com.solrotro.pfm.output.payments.itunes;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ITunesCodeConfirmMobileOutput extends BaseTransactionConfirmOutput {}
