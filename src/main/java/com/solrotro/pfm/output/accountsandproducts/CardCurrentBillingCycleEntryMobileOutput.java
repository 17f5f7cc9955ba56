/*
 * Wraps a billing-cycle data container together with its own four section titles, a tag list, a
 * term list, and a flag for whether the term list is shown. setContainerData replaces the
 * container.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class CardCurrentBillingCycleEntryMobileOutput extends BaseGsonOutput {
    public CardCurrentBillingCycleDataMobileOutput containerData;
    public boolean isShowTermList;
    public String sectionTitleForEUR;
    public String sectionTitleForGold;
    public String sectionTitleForTL;
    public String sectionTitleForUSD;
    public List<TagMobileOutput> tagList;
    public List<TagMobileOutput> termList;

    public void setContainerData(CardCurrentBillingCycleDataMobileOutput containerData) {
        this.containerData = containerData;
    }
}
