package com.solrotro.pfm.input.creditapplicationnw;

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

	public String ucretGeliri;

	public String serbestMeslekGeliri;

	public String ticariGelir;

	public String kiraGeliri;

	public String faizGeliri;

}
