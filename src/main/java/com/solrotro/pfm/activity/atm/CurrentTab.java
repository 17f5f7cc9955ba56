package com.solrotro.pfm.activity.atm;

/**
 * The ATM finder's tabs, by the index FindGarantiActivity gives them (0 ATM, 1 branch).
 */
public enum CurrentTab {
    ATM(0),
    BRANCH(1);

    private final int id;

    CurrentTab(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
