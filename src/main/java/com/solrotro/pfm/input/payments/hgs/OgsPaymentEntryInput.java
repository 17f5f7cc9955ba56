package com.solrotro.pfm.input.payments.hgs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class OgsPaymentEntryInput extends BaseGsonInput {

	public BigDecimal textfieldamountOdemeTutari;

	public String card;

	public String account;

}
