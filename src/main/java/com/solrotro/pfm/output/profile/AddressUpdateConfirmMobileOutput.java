/*
 * Adds no fields to the shared transaction-confirm fields; it only gives them their own type.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class AddressUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput
{
}
