package app.core;

import java.util.ArrayList;

/**
 * Public condition list, created empty so it is never initially null.
 */
public final class LimitErrorListHolder {
    public ArrayList<Validator> errors;

    public LimitErrorListHolder() {
        this.errors = new ArrayList<>();
    }
}
