package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class AccountActivityMobileInput extends BaseGsonInput {

	public BigDecimal branchNum;

	public BigDecimal accountNum;

	public boolean firstRequest;

	public String currentOffset;

	public String tag;

	public String period;

}
