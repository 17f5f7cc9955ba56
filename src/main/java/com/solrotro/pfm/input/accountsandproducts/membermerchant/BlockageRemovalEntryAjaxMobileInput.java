package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class BlockageRemovalEntryAjaxMobileInput extends BaseGsonInput {

	public String blokeCozumTakipDurum;

	public String baslangicTarihi;

	public String bitisTarihi;

	public String dovizTipi;

	public String minimumTutar;

	public String maksimumTutar;

}
