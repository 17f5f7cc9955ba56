/*
 * Comparison function named from the LESS_THAN constant. Its compare is true only when
 * left.a(right) returns a negative number.
 */
package app.core;

final class LessThanFunction extends ComparisonFunction {
    private static final String functionName = com.google.android.gms.internal.a.LESS_THAN.toString();

    public LessThanFunction() {
        super(functionName);
    }

    @Override
    protected final boolean compare(com.google.android.gms.tagmanager.dh left, com.google.android.gms.tagmanager.dh right) {
        return left.a(right) < 0;
    }
}
