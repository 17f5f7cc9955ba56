package app.core;

/**
 * Bounds checks for byte ranges handed to the HTTP classes.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /**
     * Throws when count bytes do not fit in an array of arrayLength bytes.
     */
    public static void checkBounds(long arrayLength, long count) {
        if (arrayLength < 0 || count < 0 || count > arrayLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
