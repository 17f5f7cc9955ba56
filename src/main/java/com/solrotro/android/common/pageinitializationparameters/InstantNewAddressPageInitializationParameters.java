/*
 * Carries the address entry output and two flags telling the new address page whether the home or
 * the work address is being handled.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.profile.AddressEntryOutput;

public class InstantNewAddressPageInitializationParameters extends BaseOutputBean
{
	public AddressEntryOutput entryOutput;
	public boolean isHomeAddressOperation;
	public boolean isWorkAddressOperation;
}
