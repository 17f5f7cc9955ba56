package com.solrotro.pfm.input.credits;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountActivityMobileInput extends BaseGsonInput {

	public BigDecimal branchNum;

	public BigDecimal accountNum;

	public boolean firstRequest;

	public String currentOffset;

	public String period;

}
