package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountActivityMobileInput extends BaseGsonInput {

	public String branchNum;

	public String accountNum;

	public boolean firstRequest;

	public String currentOffset;

	public String period;

}
