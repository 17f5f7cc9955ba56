/*
 * Holds the insurance choices as combo entries, an option message, and the title and message for a
 * health declaration popup.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CreditUtilizationInsuranceEntryMobileOutput extends BaseGsonOutput {

    public List<ComboOutputData> insuranceOptionList;
    public String insuranceOptionMessage;
    public String healthDeclarationPopupTitle;
    public String healthDeclarationPopupMessage;
}
