/*
 * Holds a ComboOutputData insurance option list and three strings: an option message and a health
 * declaration popup's title and message.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CreditUtilizationInsuranceEntryNwMobileOutput extends BaseGsonOutput {
    public List<ComboOutputData> insuranceOptionList;
    public String insuranceOptionMessage;
    public String healthDeclarationPopupTitle;
    public String healthDeclarationPopupMessage;
}
