package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class CardApplicationsFullFormGuaranteed2MobileOutput extends BaseGsonOutput {
    public String guaranteedInfoCardMsg;
    public String guaranteeAmountInfoMsg;
    public BigDecimal minGuaranteeAmount;
    public BigDecimal maxGuaranteeAmount;
    public BigDecimal requestedLimitAmount;
    public String accountInfoMsg;
    public AccountCardMobileContainerOutput accounts;
    public String drawingAccountControlMsg;
    public int fullFormHowToType;
}
