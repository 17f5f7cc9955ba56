/*
 * Wraps a public Validator list, created empty, that callers read and change directly.
 */
package app.core;

import java.util.ArrayList;

public final class AmountErrorListHolder {
    public ArrayList<Validator> errors;

    public AmountErrorListHolder() {
        this.errors = new ArrayList<>();
    }
}
