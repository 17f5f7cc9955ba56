/*
 * Carries a list of email addresses and a flag for when no record is available.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class EmailAddressInformationEntryMobileOutput extends BaseGsonOutput
{

    public static final long serialVersionUID = 3374959463645245216L;

    public boolean hasNoAvailableRecord;

    public List<EmailAddressMobileOutput> emailAddressList;

    /**
     * Stores the list reference it is given without copying it, so later changes to that list show
     * through here.
     */
    public void setEmailAddressList(List<EmailAddressMobileOutput> emailAddressList)
    {
        this.emailAddressList = emailAddressList;
    }
}
