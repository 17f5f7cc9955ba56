package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberMerchantCustomArgs extends BaseGsonOutput {

	public boolean fromBlockageCalendar;

}
