/*
 * Stores two int values, given at construction, in private fields.
 */
package app.core;

public final class IntPair {
    private int first;
    private int second;
    
    protected IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
