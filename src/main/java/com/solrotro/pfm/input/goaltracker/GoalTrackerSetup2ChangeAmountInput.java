package com.solrotro.pfm.input.goaltracker;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerSetup2ChangeAmountInput extends BaseGsonInput {


	public BigDecimal nwAmount;


	public void setNwAmount(BigDecimal p0) {
		this.nwAmount = p0;
	}
}
