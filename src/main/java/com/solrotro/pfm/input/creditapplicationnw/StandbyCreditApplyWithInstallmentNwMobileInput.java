package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplyWithInstallmentNwMobileInput extends BaseGsonInput {

	public boolean creditApplication;

	public String completionRecordOwnerType;

}
