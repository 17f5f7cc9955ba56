package com.solrotro.pfm.output.moneytransfers.retail;

import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.math.BigDecimal;
import java.util.List;

public class MoneyTransferWithAccountEntryOutput extends BaseGsonOutput {

	public boolean comeFromRedo;

	public BigDecimal transactionAccountNumber;

	public String transactionAccountNumberStr;

	public String recipientNameSurname;

	public List<EftBankMobileOutput> bankList;

	public int selectedBankIndex;

	public List<EftCityMobileOutput> cityList;

	public int selectedCityIndex;

	public List<EftBranchMobileOutput> branchList;

	public int selectedBranchIndex;

	public BigDecimal transactionUnitNumber;

	public int hasNoAvailableMtAccount;

	public int hasNoAvailableEftAccount;

	public String processDate;

	public BigDecimal transactionAmount;

	public String mtAccountCardContainer;

	public String recipientTaxOrTckn;

	public String explanationText;

	public List<RentTypeMobileOutput> rentTypeList;

	public List<RentTypeMobileOutput> eftRentTypeList;

	public String maxDateLimitForEft;

	public LimitMobileOutput mtLimitOutput;

	public LimitMobileOutput eftLimitOutput;

}
