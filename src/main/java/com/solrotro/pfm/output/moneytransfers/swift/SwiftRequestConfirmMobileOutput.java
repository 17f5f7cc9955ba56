/*
 * Adds no members; it reuses the inherited transaction confirmation fields under a SWIFT-specific
 * type.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SwiftRequestConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
