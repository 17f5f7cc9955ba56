/*
 * Holds the choice lists and settings for an address entry form: countries, cities, property types
 * and address types, plus strings and flags such as whether the home address is handled and
 * whether property is required.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AddressEntryOutput extends BaseGsonOutput
{
    public List<CountryMobileOutput> countryList;
    public List<CityMobileOutput> cityList;
    public List<PropertyTypeMobileOutput> propertyTypeList;
    public List<AddressTypeMobileOutput> addressTypeList;
    public String ulke;
    public String processDate;
    /**
     * Primitive booleans start false, so a payload that never sets them reads as false.
     */
    public boolean homeAddressOperation;
    public boolean propertyRequired;
    public String startYear;
    public String homeAddressType;
    public String workAddressType;
}
