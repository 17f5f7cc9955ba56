/*
 * A payload that adds only a fixed serialization version id to the shared transaction-confirm
 * fields.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EmailAddressUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput
{
	public static final long	serialVersionUID	= 2525943278971234659L;
	
}
