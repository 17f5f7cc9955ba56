package com.solrotro.pfm.input.goaltracker;

import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerSetup2ChangeAmountInput extends BaseGsonInput {

}
