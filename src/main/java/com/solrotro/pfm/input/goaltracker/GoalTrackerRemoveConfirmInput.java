package com.solrotro.pfm.input.goaltracker;

/** The same fields as GoalTrackerAddMoneyConfirmInput. */
public class GoalTrackerRemoveConfirmInput extends GoalTrackerAddMoneyConfirmInput {
}
