package com.solrotro.pfm.output.moneytransfers.retail;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class MoneyTransferWithIbanMobileOutput extends BaseGsonOutput {

	public String transactionIban;

	public boolean fastOpen;

	public boolean fastInfoText;

	public String processDate;

	public String fastAmountLimit;

	public boolean overtime;

	public BigDecimal transactionAmount;

	public boolean showIbanIconFlag;

	public AccountCardMobileContainerOutput mtAccountCardContainer;

	public String recipientNameSurname;

	public String recipientTaxOrTckn;

	public String explanationText;

	public int hasNoAvailableMtAccount;

	public int hasNoAvailableEftAccount;

	public String maxDateLimitForEft;

	public String rentTypeList;

	public String eftRentTypeList;

	public LimitMobileOutput mtLimitOutput;

	public LimitMobileOutput eftLimitOutput;

}
