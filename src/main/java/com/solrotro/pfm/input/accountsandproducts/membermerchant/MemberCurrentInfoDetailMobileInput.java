package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class MemberCurrentInfoDetailMobileInput extends BaseGsonInput {

	public boolean firstRequest;

	public String sessionKey;

	public String currentOffset;

	public String dueDate;

}
