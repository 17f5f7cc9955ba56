/*
 * Holds the city and district choices for zip code entry: each full list and its chosen item.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ZipCodeEntryMobileOutput
extends BaseGsonOutput {
    public CityMobileOutput cityItem;
    public List<CityMobileOutput> cityList;
    public DistrictMobileOutput districtItem;
    public List<DistrictMobileOutput> districtList;
}
