package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CheckbooksEntryMobileInput extends BaseGsonInput {

	public BigDecimal iliskiliFirmalar;

	public String transAccountItemValue;

	public String cekTipi;

	public String cekKarnesiDurum;

	public String cekKarnesiBaslangic;

	public String cekKarnesiBitis;

	public String cekKarnesiNumarasi;

}
