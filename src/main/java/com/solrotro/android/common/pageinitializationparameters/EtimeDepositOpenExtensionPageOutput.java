/*
 * Pairs the account chosen for extension with the extension info input, so the e-time deposit
 * extension page gets both in one object.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenExtentionInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

public class EtimeDepositOpenExtensionPageOutput extends NavigationCommonBasePageOutput
{
	public TransAccountMobileOutput extensionAccount;
	public EtimeDepositOpenExtentionInfoMobileInput extensionInput;
}
