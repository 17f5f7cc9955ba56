package com.solrotro.pfm.input.accountsandproducts.mycards.changepin;

import com.solrotro.android.bean.BaseGsonInput;

public class CardChangePasswordMobileInput extends BaseGsonInput {

	public String sifreKuryeTeslimOnayi;

	public String hiddenENCFIELDSSifre;

	public String selectedKCard;

	public String selectedPCard;

	public String sifre;

}
