/*
 * A cancel-confirm payload with no fields of its own beyond a fixed serialization version id.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EmailAddressCancelConfirmMobileOutput extends BaseTransactionConfirmOutput
{

    public static final long serialVersionUID = 4781491678031741156L;
}
