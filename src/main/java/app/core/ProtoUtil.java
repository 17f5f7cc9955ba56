package app.core;

import java.util.Arrays;

/**
 * Helpers shared by the protocol buffer messages: the lock of their lazily made empty arrays and
 * content equality and hashing of repeated fields, where null and empty count as the same.
 */
public final class ProtoUtil {
    public static final Object LOCK = new Object();

    private ProtoUtil() {
    }

    public static boolean arrayEquals(int[] field1, int[] field2) {
        if (field1 == null || field1.length == 0) {
            return field2 == null || field2.length == 0;
        }
        return Arrays.equals(field1, field2);
    }

    /** Null elements are skipped on both sides. */
    public static boolean arrayEquals(Object[] field1, Object[] field2) {
        int index1 = 0;
        int length1 = field1 == null ? 0 : field1.length;
        int index2 = 0;
        int length2 = field2 == null ? 0 : field2.length;
        while (true) {
            while (index1 < length1 && field1[index1] == null) {
                index1++;
            }
            while (index2 < length2 && field2[index2] == null) {
                index2++;
            }
            boolean atEndOf1 = index1 >= length1;
            boolean atEndOf2 = index2 >= length2;
            if (atEndOf1 || atEndOf2) {
                return atEndOf1 && atEndOf2;
            }
            if (!field1[index1].equals(field2[index2])) {
                return false;
            }
            index1++;
            index2++;
        }
    }

    public static int arrayHashCode(int[] field) {
        return field == null || field.length == 0 ? 0 : Arrays.hashCode(field);
    }

    public static int arrayHashCode(Object[] field) {
        int result = 0;
        for (int i = 0, size = field == null ? 0 : field.length; i < size; i++) {
            Object element = field[i];
            if (element != null) {
                result = 31 * result + element.hashCode();
            }
        }
        return result;
    }
}
