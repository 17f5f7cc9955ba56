/*
 * Holds billing-cycle data: a list of summary lines, a list of activity models, section titles
 * named for TL, USD, EUR and gold, and BigDecimal totals for base, EUR and USD. The summary list
 * is typed as ArrayList rather than List. setDataModelList replaces the list of activity models.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CardCurrentBillingCycleDataMobileOutput extends BaseGsonOutput {
    public ArrayList<CardFutureCurrentBillingCycleSummaryLineMobileOutput> activitiesSummaryList;
    public List<CardCurrentBillingCycleActivityModelMobileOutput> dataModelList;
    public String sectionTitleForEUR;
    public String sectionTitleForGold;
    public String sectionTitleForTL;
    public String sectionTitleForUSD;
    public BigDecimal totalAmountBase;
    public BigDecimal totalAmountEur;
    public BigDecimal totalAmountUsd;

    public void setDataModelList(List<CardCurrentBillingCycleActivityModelMobileOutput> dataModelList) {
        this.dataModelList = dataModelList;
    }
}
