package com.solrotro.pfm.input.creditsnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountDetailNwMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String accounttype;

	public BigDecimal applId;

	public boolean fromApplication;

}
