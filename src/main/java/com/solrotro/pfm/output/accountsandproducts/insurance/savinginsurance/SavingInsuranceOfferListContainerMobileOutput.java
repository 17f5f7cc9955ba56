/*
 * Bundles two lists for one response: offer rows of type SavingInsuranceOfferListMobileOutput and
 * combo entries for plates. Each list is set and read whole.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class SavingInsuranceOfferListContainerMobileOutput extends BaseGsonOutput {

    /**
     * Stored by reference and null until set; an empty list is kept as given.
     */
    private List<SavingInsuranceOfferListMobileOutput> insuranceOfferListMobileOutputs;
    /**
     * Nothing links these combo entries to the plate fields of the offers above, because the two
     * lists are filled independently.
     */
    private List<ComboOutputData> plateComboMobileOutput;

    public List<SavingInsuranceOfferListMobileOutput> getInsuranceOfferListMobileOutputs() {
        return insuranceOfferListMobileOutputs;
    }

    public void setInsuranceOfferListMobileOutputs(List<SavingInsuranceOfferListMobileOutput> insuranceOfferListMobileOutputs) {
        this.insuranceOfferListMobileOutputs = insuranceOfferListMobileOutputs;
    }

    public List<ComboOutputData> getPlateComboMobileOutput() {
        return plateComboMobileOutput;
    }

    public void setPlateComboMobileOutput(List<ComboOutputData> plateComboMobileOutput) {
        this.plateComboMobileOutput = plateComboMobileOutput;
    }
}
