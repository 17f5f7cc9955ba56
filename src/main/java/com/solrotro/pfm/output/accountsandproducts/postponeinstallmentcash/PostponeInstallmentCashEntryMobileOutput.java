/*
 * Holds the data for starting the installment cash flow: card limits and debt amounts, flags such
 * as hideCalculateButton that control what is shown, and nested containers for offers, installment
 * options, past operations and account cards.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PostponeInstallmentCashEntryMobileOutput extends BaseGsonOutput {
    public BigDecimal maxLimit;
    public BigDecimal minLimit;
    public BigDecimal cardAvailableLimit;
    public BigDecimal remaininStatementDebt;
    public BigDecimal pcmAmount;
    /**
     * All four flags start false and every nested container and list, accountCardContainer
     * included, starts null, so a reader has to treat each as absent until the producer sets it.
     */
    public boolean hasAnyPastOperation = false;
    public boolean hideCalculateButton = false;
    public boolean hasAnyOffer = false;
    public boolean hasNoAccount = false;
    public PostponeInstallmentCashPCMOfferApplListMobileContainerOutput postponeInstallmentCashOffersContainer = null;
    public ArrayList<PostponeInstallmentCashInstallmentOptionMobileOutput> installmentOptions = null;
    public PostponeInstallmentCashPastOperationsMobileContainerOutput postponeInstallmentCashPastOperations = null;
    public AccountCardMobileContainerOutput accountCardContainer;
}
