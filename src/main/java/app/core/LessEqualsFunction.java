/*
 * Comparison function named from the LESS_EQUALS constant. Its compare is true when left.a(right)
 * returns zero or a negative number.
 */
package app.core;

final class LessEqualsFunction extends ComparisonFunction {
    private static final String functionName = com.google.android.gms.internal.a.LESS_EQUALS.toString();

    public LessEqualsFunction() {
        super(functionName);
    }

    @Override
    protected final boolean compare(com.google.android.gms.tagmanager.dh left, com.google.android.gms.tagmanager.dh right) {
        return left.a(right) <= 0;
    }
}
