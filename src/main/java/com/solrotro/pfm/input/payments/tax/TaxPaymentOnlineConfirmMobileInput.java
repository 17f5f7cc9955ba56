package com.solrotro.pfm.input.payments.tax;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class TaxPaymentOnlineConfirmMobileInput extends BaseGsonInput {

	public List<String> selectedTahakkukIDs;

	public String taxRadioValue;

	public String partialPaymentRadioValue;

	public BigDecimal textfieldamountOdemeTutari;

	public String account;

	public String card;

}
