package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class DebitCardUpdateMoneyWithdrawalMobileInput extends BaseGsonInput {

	public String paraCekmeOzelligiItemValue;

	public String golgeLimitItemValue;

	public String paraCekmeOzelligi;

	public String golgeLimit;

	public BigDecimal gunlukParaCekmeLimiti;

	public BigDecimal aylikParaCekmeLimiti;

}
