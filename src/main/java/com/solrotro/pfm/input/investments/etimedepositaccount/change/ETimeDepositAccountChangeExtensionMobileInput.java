package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountChangeExtensionMobileInput extends BaseGsonInput {

	public List<MultipleAccountAmountSelectionInput> selectedAccountsAmounts;

}
