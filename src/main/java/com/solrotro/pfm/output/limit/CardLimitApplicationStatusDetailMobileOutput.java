package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardLimitApplicationStatusDetailMobileOutput extends BaseGsonOutput {

	public String applicationSteps;

}
