package com.solrotro.pfm.input.payments.gameofchance;

import com.solrotro.android.bean.BaseGsonInput;

public class GameOfChanceCommissionMobileInput extends BaseGsonInput {

	public String commAccount;

}
