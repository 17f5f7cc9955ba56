/*
 * Carries a list of mail addresses and a flag for when no record is available.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AddressInformationEntryMobileOutput extends BaseGsonOutput
{

    public boolean hasNoAvailableRecord;
    public List<MailAddressMobileOutput> mailAddressList;
}
