package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedOtherBanksCardOperationsConfirmMobileInput extends BaseGsonInput {

	public String cardNumber;

	public String cardOwnerName;

	public String textfieldAciklama;

	public String nickName;

}
