package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

/**
 * First step of a KGS/OGS application: vehicle class and plate (entered twice), the paying
 * account or card item value, the load amounts and the device cost with its payment code.
 */
public class KgsogsApply1MobileInput extends BaseGsonInput {

	public String aracSinifi;

	public String plaka;

	public String plakaTekrar;

	public String account;

	public String card;

	public BigDecimal basvuruIlkYuklemeTutari;

	public BigDecimal basvuruAltLimit;

	public BigDecimal basvuruOtomatikOdemeTutari;

	public String initialPaymentCode;

	public BigDecimal deviceCost;

}
