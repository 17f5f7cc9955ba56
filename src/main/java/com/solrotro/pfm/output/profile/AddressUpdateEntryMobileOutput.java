/*
 * Holds the prefilled values and choice lists for an address update form: lists of address types,
 * cities, countries, districts and property types, the current address parts as strings, a
 * selected property type, and booleans about the address kind and whether property is required.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AddressUpdateEntryMobileOutput extends BaseGsonOutput
{

    public String processDate;

    public List<AddressTypeMobileOutput> addressTypeList;
    public List<CityMobileOutput> cityList;
    public List<CountryMobileOutput> countryList;
    public List<DistrictMobileOutput> districtList;
    public List<PropertyTypeMobileOutput> propertyTypeList;

    public String adresTipi;

    public String firmaAdi;

    public String ilbolge;

    public String ilce1;

    public String ikametBaslamaTarihi;

    public String mulkiyet;

    public String iletisimAdresi;

    public PropertyTypeMobileOutput propertyType;

    public String postaKodu;

    public String il;

    public String ilce;

    public String ulke;

    public boolean homeAddress;

    public boolean workAddress;

    public String textareafieldAdresserbestMetin;

    /**
     * notTurkeyAddress and turkeyAddress are independent booleans; nothing here keeps them
     * opposite, so both may be true or both false.
     */
    public boolean notTurkeyAddress;

    public boolean turkeyAddress;
    public boolean propertyRequired;

    /**
     * This is the only setter in the class; every other field is assigned directly.
     */
    public void setTextareafieldAdresserbestMetin(String textareafieldAdresserbestMetin)
    {
        this.textareafieldAdresserbestMetin = textareafieldAdresserbestMetin;
    }

}
