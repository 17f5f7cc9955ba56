/*
 * Holds one public Validator list, empty at construction, with no other state or behaviour.
 */
package app.core;

import java.util.ArrayList;

public final class BalanceErrorListHolder {
    public ArrayList<Validator> errors;

    public BalanceErrorListHolder() {
        this.errors = new ArrayList<>();
    }
}
