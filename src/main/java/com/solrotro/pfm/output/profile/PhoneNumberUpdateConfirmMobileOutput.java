/*
 * Adds nothing to the inherited confirm output except a fixed serialization version id.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PhoneNumberUpdateConfirmMobileOutput
extends BaseTransactionConfirmOutput {
    public static final long serialVersionUID = -2047785432172788567L;
}
