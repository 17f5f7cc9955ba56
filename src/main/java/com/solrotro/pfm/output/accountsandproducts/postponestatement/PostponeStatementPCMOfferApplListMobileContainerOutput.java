/*
 * Groups statement offer items under a section header, with two kind flags that both default to
 * false and are not tied to each other.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class PostponeStatementPCMOfferApplListMobileContainerOutput extends BaseGsonOutput {
    public boolean isStatement = false;
    public boolean isInstallmentCash = false;
    public String sectionHeader = "";
    public ArrayList<PostponeStatementPCMOfferApplListMobileOutput> postponeStatementOffers = null;
}
