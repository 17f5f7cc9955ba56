/*
 * Holds one public Validator list, created empty, for callers to fill and read.
 */
package app.core;

import java.util.ArrayList;

public final class BuySellErrorListHolder {
    public ArrayList<Validator> errors;

    public BuySellErrorListHolder() {
        this.errors = new ArrayList<>();
    }
}
