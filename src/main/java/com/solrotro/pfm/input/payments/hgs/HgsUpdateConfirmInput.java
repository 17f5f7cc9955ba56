package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class HgsUpdateConfirmInput extends BaseGsonInput {

	public String altLimit;

	public String otomatikOdemeTutari;

	public String telefon;

	public String email;

	public String displaytelefon;

	public String card;

	public String account;

}
