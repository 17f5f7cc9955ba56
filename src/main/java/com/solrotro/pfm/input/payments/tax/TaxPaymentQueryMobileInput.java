package com.solrotro.pfm.input.payments.tax;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class TaxPaymentQueryMobileInput extends BaseGsonInput {

	public String mainTaxType;

	public String taxPersonChoice;

	public String tcIdNo;

	public BigDecimal taxNo;

	public BigDecimal radioChoice;

	public String plateCity;

	public String plateLetters;

	public String plateNumbers;

	public String mainTaxTypeOffline;

	public String vadeTarihi;

	public BigDecimal taxOffice;

	public String startPeriodString;

	public String finishPeriodString;

	public String assessmentToken;

	public String imeiNo;

}
