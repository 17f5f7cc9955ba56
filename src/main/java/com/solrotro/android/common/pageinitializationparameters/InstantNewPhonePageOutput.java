/*
 * Carries the new phone number entry output and whether mobile phones are included in the returned
 * list.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;

public class InstantNewPhonePageOutput extends BaseOutputBean
{
	public NewPhoneNumberEntryOutput entryOutput;
	public boolean includeMobilePhonesForReturnList;
}
