package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplySpouseEarningsNwMobileInput extends BaseGsonInput {

	public String esinizinUcretGeliriniBeyanEtmekIstermisiniz;

	public String tcKimlikNo;

	public String nufusCuzdaniNo;

	public String textfieldAd;

	public String textfieldSoyad;

	public String ogrenimDurumu;

	public String calismaSekli;

	public String sosyalGuvenlikKurumu;

	public BigDecimal ucretGeliri;

	public BigDecimal serbestMeslekGeliri;

	public BigDecimal ticariGelir;

	public BigDecimal kiraGeliri;

	public BigDecimal faizGeliri;

}
