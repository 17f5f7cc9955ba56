/*
 * A payload that adds only a fixed serialization version id to the shared transaction-confirm
 * fields.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class NewEmailAddressConfirmOutput
        extends
        BaseTransactionConfirmOutput
{
    public static final long serialVersionUID = -2404983310832640350L;

}
