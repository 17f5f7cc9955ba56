/*
 * Holds lists of choice items, prefilled entries and addresses, plus a phone string and one flag,
 * all as public fields with no behaviour, so callers read and assign them directly.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class TravelHealthInsuranceIdentityMobileOutput extends BaseGsonOutput
{
    public List<ComboOutputData> insuredTypeList;
    public List<OutputMobileData> prefilledCustomerIdentityInfoList;
    public List<CustomerAddressMobileOutput> addressList;
    public String mobilePhone;
    public List<ComboOutputData> fixedPhoneList;
    public List<ComboOutputData> emailList;
    public boolean hasNoAvailableAccount;
}
