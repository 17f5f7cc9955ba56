package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Base class for a named function that evaluates a map of parameters into a value.
 */
public abstract class TemplateFunction {
    final String functionName;
    final Set<String> requiredKeys;

    /**
     * Duplicate required keys collapse into one set entry, and an empty varargs list gives an
     * empty set.
     */
    public TemplateFunction(String functionName, String... requiredKeys) {
        this.functionName = functionName;
        this.requiredKeys = new HashSet<>(requiredKeys.length);
        int length = requiredKeys.length;

        for(int i = 0; i < length; ++i) {
            String requiredKey = requiredKeys[i];
            this.requiredKeys.add(requiredKey);
        }

    }

    public abstract ProtoMessages.ProtoEntry evaluate(HashMap parameters);

    public abstract boolean isCacheable();
}
