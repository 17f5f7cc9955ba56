package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplicationTrackingSearchListNwMobileInput extends BaseGsonInput {

	public String basvuruNumarasi;

	public String baslangicTarihi;

	public String bitisTarihi;

	public String basvuruTuru;

	public String aramaTipi;

}
