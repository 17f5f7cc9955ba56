/*
 * Public fields only: two choice lists, a message string and four date bounds kept as strings, so
 * any date parsing or range check happens in the code that reads them.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class TravelHealthInsuranceInfoEntryMobileOutput extends BaseGsonOutput
{
    public String travelTypeInfoMsg;
    public List<ComboOutputData> travelTypeList;
    public List<ComboOutputData> travelPlaceList;
    public String minStartDate;
    public String maxEndDate;
    public String minEndDate;
    public String maxStartDate;
    public boolean checkMaxStartDate;
    public int yearInterval;
}
