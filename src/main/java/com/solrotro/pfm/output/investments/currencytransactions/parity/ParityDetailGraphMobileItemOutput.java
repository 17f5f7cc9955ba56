package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class ParityDetailGraphMobileItemOutput extends BaseGsonOutput {

	public String index;

	public BigDecimal parityValue;

}
