/*
 * Plain data holder with public mutable fields: a commission amount and currency, a flag for
 * showing the commission page, and account or card data with content text.
 */
package com.solrotro.android.pfm.datacollectors.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class SelfNotePaymentCommissionMobileOutput extends BaseGsonOutput {

    /**
     * BigDecimal keeps the amount exact; read it together with commissionCurrCode.
     */
    public BigDecimal                         commissionAmount;
    public String                             commissionCurrCode;
    public String                             komisyonHesapKart;
    public boolean                            showCommissionPage;
    public TransAccountMobileOutput           accountCardListOutput;
    public String                             content;
    public AccountCardMobileContainerOutput   container;
}
