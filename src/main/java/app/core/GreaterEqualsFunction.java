/*
 * Comparison function named from the GREATER_EQUALS constant, which a static initializer reads.
 * Its compare is true when left.a(right) returns zero or a positive number.
 */
package app.core;

final class GreaterEqualsFunction extends ComparisonFunction {
    private static final String functionName;

    public GreaterEqualsFunction() {
        super(functionName);
    }

    @Override
    protected final boolean compare(com.google.android.gms.tagmanager.dh left, com.google.android.gms.tagmanager.dh right) {
        return left.a(right) >= 0;
    }

    static {
        functionName = com.google.android.gms.internal.a.GREATER_EQUALS.toString();
    }
}
