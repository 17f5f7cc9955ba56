/*
 * Wraps a single list of ComboOutputListData entries as a public field, with no behaviour of its
 * own.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputListData;

import java.util.List;

public class TravelHealthInsuranceProductSelectionMobileOutput extends BaseGsonOutput
{
    public List<ComboOutputListData> productInfoList;
}
