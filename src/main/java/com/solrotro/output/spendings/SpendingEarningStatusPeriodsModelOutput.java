package com.solrotro.output.spendings;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarningStatusPeriodsModelOutput extends BaseGsonOutput {

	public ArrayList<SpendingEarnStatusPeriodTypeMobileOutput> periodTypes;

}
