package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyWithdrawalLimitChangeConfirmMobileInput extends BaseGsonInput {

	public String yurticiGunlukPcLimiti;

	public String yurtdisiGunlukPcLimiti;

}
