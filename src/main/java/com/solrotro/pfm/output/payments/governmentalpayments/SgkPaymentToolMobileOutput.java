/*
 * Payment tool choices as three account and card containers: a combined one, one for cards and one
 * for accounts.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class SgkPaymentToolMobileOutput extends BaseGsonOutput
{
    public AccountCardMobileContainerOutput accountCardContainer;
    public AccountCardMobileContainerOutput cardContainer;
    public AccountCardMobileContainerOutput accountContainer;
}
