/*
 * Holds one page of districts, with an offset string and a flag saying whether more districts
 * remain; the flag is false unless set.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class DistrictListMobileOutput extends BaseGsonOutput
{
	public String currentOffsetDistrict;
    public boolean hasMoreDistrict = false;
    public List<DistrictMobileOutput> districtList;
}
