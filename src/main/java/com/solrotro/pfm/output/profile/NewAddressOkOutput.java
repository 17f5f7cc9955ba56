/*
 * Holds the result of adding an address: two message strings, an addressExists flag, and the
 * address as it was entered.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

public class NewAddressOkOutput extends BaseGsonOutput
{

    public String extendedMessage;
    public String message;
    public boolean addressExists;
    public CustomerAddressMobileOutput enteredAddressInfo;
}
