// Stand-in for the Cells framework's array helper (not in the tree).
package shared;

import java.util.Arrays;

public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** The elements of first followed by those of second. */
    public static <T> T[] plus(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
