package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class MMFTranscription extends BaseGsonOutput {

	public BigDecimal confidence;

	public String literal;

}
