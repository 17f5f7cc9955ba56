/*
 * Carries the list of customer addresses that a new phone number entry can use.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class NewPhoneNumberEntryOutput extends BaseGsonOutput
{

    public List<CustomerAddressMobileOutput> customerAddressList;

    /**
     * Stores the list reference it is given without copying it, so later changes to that list show
     * through here.
     */
    public void setCustomerAddressList(List<CustomerAddressMobileOutput> customerAddressList)
    {
        this.customerAddressList = customerAddressList;
    }
}
