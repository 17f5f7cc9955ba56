package com.solrotro.pfm.input.payments.hgs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class HgsApplySecondEntryMobileInput extends BaseGsonInput {

	public String aracSinifi;

	public String urunTipiSecimi;

	public String plaka;

	public String initialPaymentCode;

	public BigDecimal deviceCostE;

	public BigDecimal deviceCostK;

	public String account;

	public String card;

	public BigDecimal basvuruIlkYuklemeTutari;

}
