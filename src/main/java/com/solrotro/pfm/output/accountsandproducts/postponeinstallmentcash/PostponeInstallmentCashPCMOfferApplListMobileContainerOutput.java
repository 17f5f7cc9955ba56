/*
 * Groups offer items with the account they relate to; the two kind flags are separate fields, both
 * false by default, with nothing here tying one to the other.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.util.ArrayList;

public class PostponeInstallmentCashPCMOfferApplListMobileContainerOutput extends BaseGsonOutput {
    public boolean isStatement = false;
    public boolean isInstallmentCash = false;
    public ArrayList<PostponeInstallmentCashPCMOfferApplListMobileOutput> postponeStatementOffers = null;
    public TransAccountMobileOutput accountInfo = null;
}
