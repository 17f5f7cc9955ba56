/*
 * Bundles prefilled entries, an account-and-card container, two BigDecimal amounts with a currency
 * code, a statement text and a flag, as public fields read directly.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class TravelHealthInsurancePaymentInfoMobileOutput extends BaseGsonOutput
{
    public List<OutputMobileData> prefilledInfoList;
    public AccountCardMobileContainerOutput accountCardContainer;
    public BigDecimal grossAmount;
    public BigDecimal grossAmountTl;
    public String currencyCode;
    /**
     * A primitive boolean, so it reads false when never assigned.
     */
    public boolean hasNoAvailableAccountOrCard;
    public String statementText;
}
