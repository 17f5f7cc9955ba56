/*
 * Maps an AppBarLayout's vertical offset to one of three states and reports each change to a
 * subclass, storing the last state so that repeated offsets within the same state do not call
 * onStateChanged again.
 */
package com.solrotro.pfm.view.cashflow;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CashFlowAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first callback at a partial offset reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(State.IDLE);
            }
            currentState = State.IDLE;
        }
    }


    /**
     * Called once per transition, before currentState is updated.
     */
    public abstract void onStateChanged(State state);


    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
