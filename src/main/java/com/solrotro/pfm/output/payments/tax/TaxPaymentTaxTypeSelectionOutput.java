/*
 * Result of choosing a tax type: the radio options to show, the chosen type, a date range and tax
 * office id as strings, and flags for the date range, plate, expiry date, imei and assessment.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class TaxPaymentTaxTypeSelectionOutput extends BaseGsonOutput {

    public List<ComboOutputData> radioOptionsListForTaxPayment;
    public String newmainTaxTypeSelected;
    public String startingDate;
    public String endingdate;
    public String taxOfficeId;
    /**
     * These false initialisers match the Java default, so a freshly built object has every flag
     * off.
     */
    public boolean startEndDateEnabled = false;
    public boolean plateValidationStatus = false;
    public boolean visibleExpiryDate = false;
    public boolean imeiValidationstatus = false;
    public boolean assesstmentValidationStatus = false;

    public void setRadioOptionsListForTaxPayment(List<ComboOutputData> radioOptionsListForTaxPayment) {
        this.radioOptionsListForTaxPayment = radioOptionsListForTaxPayment;
    }
}
