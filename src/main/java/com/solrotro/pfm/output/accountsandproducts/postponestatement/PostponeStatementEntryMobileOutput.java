/*
 * Holds the data for starting the statement flow: min and max limits plus a separate Ea pair,
 * available limit and remaining debt, flags for past operations, offers, postponing and
 * installments, and nested containers for past operations, installment options and offers.
 */
package com.solrotro.pfm.output.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PostponeStatementEntryMobileOutput extends BaseGsonOutput {
    public BigDecimal maxLimit;
    public BigDecimal minLimit;
    public BigDecimal cardAvailableLimit;
    public BigDecimal remaininStatementDebt;
    public BigDecimal maxEaLimit;
    public BigDecimal minEaLimit;
    /**
     * All five flags start false and the three nested objects start null, so each stays absent
     * until the producer sets it; hideCalculateButton false means the button is not hidden by
     * default.
     */
    public boolean hasAnyPastOperation = false;
    public boolean hideCalculateButton = false;
    public boolean hasAnyOffer = false;
    public boolean hasPostpone = false;
    public boolean hasInstallment = false;
    public PostponeStatementPastOperationsMobileContainerOutput postponeStatementPastOperations = null;

    public ArrayList<PostponeStatementInstallmentOptionMobileOutput> postponeStatementInstallmentOptions = null;
    public PostponeStatementPCMOfferApplListMobileContainerOutput postponeStatementOffersContainer = null;
}
