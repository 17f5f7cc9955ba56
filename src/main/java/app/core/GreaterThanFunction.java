/*
 * Comparison function named from the GREATER_THAN constant. Its compare is true only when
 * left.a(right) returns a positive number, so zero gives false.
 */
package app.core;

final class GreaterThanFunction extends ComparisonFunction {
    private static final String functionName = com.google.android.gms.internal.a.GREATER_THAN.toString();

    public GreaterThanFunction() {
        super(functionName);
    }

    @Override
    protected final boolean compare(com.google.android.gms.tagmanager.dh left, com.google.android.gms.tagmanager.dh right) {
        return left.a(right) > 0;
    }
}
