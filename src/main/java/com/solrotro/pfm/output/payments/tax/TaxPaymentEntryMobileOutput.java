package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.profile.CityMobileOutput;

import java.util.List;

/**
 * Bundles the starting data for a tax payment entry: combo and radio option lists, city, year and
 * month lists, year bounds and the current date as strings, the account and card container, a
 * nested tax-type selection result and the tax office list. Only the container and the office list
 * have setters; every other field is assigned directly.
 */
public class TaxPaymentEntryMobileOutput extends BaseGsonOutput {

    public List<ComboOutputData> tcknVknOptionList;
    public List<ComboOutputData> mainTaxTypesList;
    /**
     * A second tax type list held apart from mainTaxTypesList; nothing here merges or compares the
     * two.
     */
    public List<ComboOutputData> mainTaxTypesList2;
    public String currentDate;
    public List<ComboOutputData> radioList;
    public List<CityMobileOutput> cityList;
    public List<OutputMobileData> yearList;
    /**
     * Year bounds arrive as strings, not numbers, so any numeric comparison needs parsing first.
     */
    public String startYear;
    public String endYear;

    public List<ComboOutputData> paymentChoiceList;
    public List<OutputMobileData> monthList;
    public boolean hasNoAvailablePaymentDevice;

    public AccountCardMobileContainerOutput accountCardMobileContainerOutput;
    public TaxPaymentTaxTypeSelectionOutput taxChoiceQueryResultOutput;
    public List<TaxOfficesMobileOutput> taxOfficesMobileOutputList;

    public void setAccountCardMobileContainerOutput(AccountCardMobileContainerOutput containerOutput) {
        accountCardMobileContainerOutput = containerOutput;
    }

    public void setTaxOfficesMobileOutputList(List<TaxOfficesMobileOutput> taxOfficesMobileOutputList) {
        this.taxOfficesMobileOutputList = taxOfficesMobileOutputList;
    }
}
