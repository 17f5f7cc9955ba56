/*
 * Holds standby credit apply data as public fields: address and phone strings, a list of
 * CustomerAddressMobileOutput records, a ComboOutputData list of phones and boolean flags. Unset
 * booleans read as false, while unset strings and lists stay null, so readers must null-check both
 * lists before iterating over them.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class StandbyCreditApply1MobileOutput extends BaseGsonOutput {
    public String adres;
    public boolean applicationCompletion;
    public String cepTelefonu;
    public String countryCodeEvTel;
    public List<CustomerAddressMobileOutput> customerHomeAddressListOutputs;
    public List<ComboOutputData> customerMobilePhones;
    public boolean discountRateFlag;
    public String discountRateText;
    public String discountRate;
    public boolean hasAldreadyApplication;
    public boolean homePhoneExists;
    public boolean multiplePhoneNumber;
    public String reasontext;
    public boolean refused;
}
