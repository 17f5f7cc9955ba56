package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardLimitApplicationStatusDetailMobileOutput extends BaseGsonOutput {

	public List<CardLimitApplicationStatusStepMobileOutput> applicationSteps;

}
