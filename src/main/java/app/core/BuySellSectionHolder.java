package app.core;

import java.util.ArrayList;

/**
 * Single rule field, null until assigned, and a condition list created empty.
 */
public final class BuySellSectionHolder {
    public SellableCountRule section;
    public ArrayList<Validator> errors;
    
    public BuySellSectionHolder() {
        this.errors = new ArrayList<>();
    }
}
