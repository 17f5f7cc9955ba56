package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountOpenExtensionMobileInput extends BaseGsonInput {

	public List<MultipleAccountAmountSelectionInput> selectedAccountsAmounts;

	public String accountName;

}
