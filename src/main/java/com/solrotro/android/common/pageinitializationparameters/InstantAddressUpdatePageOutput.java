/*
 * Passes the item value of the address as it was before the update to the instant address update
 * page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class InstantAddressUpdatePageOutput extends BaseOutputBean
{
	public String addressBeforeUpdateItemValue;
}
