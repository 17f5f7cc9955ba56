package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.util.ArrayList;
import java.util.List;

public class GoalTrackerMobileOutputContainer extends BaseGsonOutput{
    public ExceptionInfo cardViewException;
    public boolean cardViewHasError;
    public boolean goalTrackerVisible;
    public List<GoalTrackerMobileOutput> goalList;

    /**
     * Starts with an empty list so goalList is non-null when the response omits it.
     */
    public GoalTrackerMobileOutputContainer() {
        goalList = new ArrayList<>();
    }


    /** Blank while the customer has no digital passbook preference (the setup page offers it first). */
    public String digitalAccountPreference;
    public boolean hasNoAvailableAccount;
}
