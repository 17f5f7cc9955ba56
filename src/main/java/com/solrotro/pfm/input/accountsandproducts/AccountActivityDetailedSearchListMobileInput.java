package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class AccountActivityDetailedSearchListMobileInput extends BaseGsonInput {

	public BigDecimal branchNum;

	public BigDecimal accountNum;

	public String tagCode;

	public String debtCreditCode;

	public BigDecimal amountMin;

	public BigDecimal amountMax;

	public String descriptionText;

	public String startDate;

	public String endDate;

	public boolean firstRequest;

	public String currentOffset;

}
