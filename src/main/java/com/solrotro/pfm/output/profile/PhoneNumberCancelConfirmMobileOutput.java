/*
 * Adds nothing to the inherited confirm output except a fixed serialization version id.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PhoneNumberCancelConfirmMobileOutput
extends BaseTransactionConfirmOutput {
    public static final long serialVersionUID = -8449563042368498624L;
}
