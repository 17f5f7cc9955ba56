package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationStatusDetailStepMobileOutput extends BaseGsonOutput {

	public String cardState;

	public String applicationNumber;

	public String applicationChannel;

	public String primaryAddFlag;

}
