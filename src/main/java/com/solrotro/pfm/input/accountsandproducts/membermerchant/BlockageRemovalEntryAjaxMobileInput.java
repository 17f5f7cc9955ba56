package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class BlockageRemovalEntryAjaxMobileInput extends BaseGsonInput {

	public String blokeCozumTakipDurum;

	public String baslangicTarihi;

	public String bitisTarihi;

	public String dovizTipi;

	public BigDecimal minimumTutar;

	public BigDecimal maksimumTutar;

}
