/*
 * Wraps a single list of OutputMobileData entries as a public field, with no other members or
 * behaviour.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class TravelHealthInsuranceTCKNInqueryMobileOutput extends BaseGsonOutput
{
    public List<OutputMobileData> prefilledIdentityInfoList;
}
