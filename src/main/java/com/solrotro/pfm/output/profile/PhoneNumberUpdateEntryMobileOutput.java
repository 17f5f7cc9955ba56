/*
 * Holds a phone number's parts for an update entry, together with the customer's address list.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class PhoneNumberUpdateEntryMobileOutput
extends BaseGsonOutput {
    public List<CustomerAddressMobileOutput> customerAddressList;
    public String extension;
    public String iletisimNumarasi;
    /**
     * countryCode and phoneNum start with fixed defaults that stay until another value is
     * assigned.
     */
    public String countryCode = "90";
    public String phoneType;
    public String phoneNum = "Mobile";
}
