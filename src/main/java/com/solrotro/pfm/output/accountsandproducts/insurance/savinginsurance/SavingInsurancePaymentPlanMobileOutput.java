/*
 * Wraps a payment plan as one list of grouped premium items. The list is stored and returned by
 * reference and is null until set.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class SavingInsurancePaymentPlanMobileOutput extends BaseGsonOutput {

    private List<OutputMobileDataGroup> premiumItemGroupList;

    public List<OutputMobileDataGroup> getPremiumItemGroupList() {
        return premiumItemGroupList;
    }

    public void setPremiumItemGroupList(List<OutputMobileDataGroup> premiumItemGroupList) {
        this.premiumItemGroupList = premiumItemGroupList;
    }
}
