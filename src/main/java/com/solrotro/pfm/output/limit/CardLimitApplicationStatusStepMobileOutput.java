package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;

/** One step of a card limit application's status; the detail page shows the first step's message. */
public class CardLimitApplicationStatusStepMobileOutput extends BaseGsonOutput {

	public String messageText;

}
