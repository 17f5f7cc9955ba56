/*
 * Payment detail data: the online payment types to choose from and the container of accounts and
 * cards to pay with.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class SgkPaymentDetailMobileOutput extends BaseGsonOutput
{
    public List<SgkPaymentTypeOnlineMobileOutput> paymentTypeList;
    public AccountCardMobileContainerOutput accountCardContainer;
}
