package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositOpenAccountUpdateComboInput extends BaseGsonInput {

	public String selectedCombo;

}
