package com.solrotro.pfm.input.accountsandproducts;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class AccountDetailMobileInput extends BaseGsonInput {

	public BigDecimal branchNum;

	public BigDecimal accountNum;

}
