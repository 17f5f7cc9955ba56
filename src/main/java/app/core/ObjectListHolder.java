/*
 * Wraps a public, mutable list of objects that starts empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ObjectListHolder {
    public List<Object> items = new ArrayList<>();
}
