package app.core;

import java.util.ArrayList;

/**
 * Public condition list, created empty so it is never initially null.
 */
public final class GoldErrorListHolder {
    public ArrayList<Validator> errors;

    public GoldErrorListHolder() {
        this.errors = new ArrayList<>();
    }
}
