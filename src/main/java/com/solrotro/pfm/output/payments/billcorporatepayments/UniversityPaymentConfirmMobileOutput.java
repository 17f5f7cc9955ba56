package com.solrotro.pfm.output.payments.billcorporatepayments;

import java.math.BigDecimal;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class UniversityPaymentConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public boolean showCommissionPage;

	public BigDecimal commissionAmount;

	public String commissionCurrencyCode;

	public AccountCardMobileContainerOutput commissionAccounts;

}
