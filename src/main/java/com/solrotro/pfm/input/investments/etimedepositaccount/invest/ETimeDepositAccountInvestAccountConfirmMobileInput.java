package com.solrotro.pfm.input.investments.etimedepositaccount.invest;

import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountInvestAccountConfirmMobileInput extends BaseGsonInput {

	public List<MultipleAccountAmountSelectionInput> selectedAccountsAmounts;

}
