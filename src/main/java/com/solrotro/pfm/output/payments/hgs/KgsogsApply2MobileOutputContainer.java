/*
 * Wraps the first step's input object with a whereFrom String, so an input type travels inside
 * this output.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.payments.hgs.KgsogsApply1MobileInput;

public class KgsogsApply2MobileOutputContainer extends BaseGsonOutput {
	public String whereFrom;
	
	public KgsogsApply1MobileInput input;
}
