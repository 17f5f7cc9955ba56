package com.solrotro.pfm.output.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class MoneyTransferWithAccountEntryOutput extends BaseGsonOutput {

	public String comeFromRedo;

	public BigDecimal transactionAccountNumber;

	public String transactionAccountNumberStr;

	public String recipientNameSurname;

	public int bankList;

	public int selectedBankIndex;

	public int cityList;

	public int selectedCityIndex;

	public int branchList;

	public int selectedBranchIndex;

	public String transactionUnitNumber;

	public int hasNoAvailableMtAccount;

	public int hasNoAvailableEftAccount;

	public String processDate;

	public String transactionAmount;

	public String mtAccountCardContainer;

	public String recipientTaxOrTckn;

	public String explanationText;

	public String rentTypeList;

	public String eftRentTypeList;

	public String maxDateLimitForEft;

	public String mtLimitOutput;

	public String eftLimitOutput;

}
