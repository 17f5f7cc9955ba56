/*
 * Supplies the activity's current pendingSelection each time getValue is called; it is null after
 * either form response callback clears it.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.ValueSupplier;

public final class StandbyCreditApplication1NwActivity$18 implements ValueSupplier {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$18(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getValue() {
        return this.activity.pendingSelection;
    }
}
