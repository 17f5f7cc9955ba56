package com.solrotro.output.spendings;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarningPeriodsModelOutput extends BaseGsonOutput {

	public List<SpendingEarnPeriodTypeMobileOutput> periodTypes;

}
