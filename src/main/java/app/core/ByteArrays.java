/*
 * Compares byte arrays by content and hashes them so that arrays this comparison treats as equal,
 * including two nulls, always get the same hash.
 */
package app.core;

public final class ByteArrays {
    public static boolean areEqual(byte[] first, byte[] second) {
        // The same reference, including both arguments being null, is equal without any scan.
        if (first == second) {
            return true;
        }
        // A single null or a length mismatch is unequal before any byte is read.
        if (first == null || second == null || first.length != second.length) {
            return false;
        }
        for (int i = 0; i != first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    // Hashes from the last byte to the first, seeded with length + 1
    public static int computeHash(byte[] data) {
        if (data == null) {
            return 0;
        }
        int length = data.length;
        int hash = length + 1;
        while (--length >= 0) {
            // Bytes are sign-extended before the XOR; for {1} the hash goes from 2 to 2*257 ^ 1 =
            // 515.
            hash = (hash * 257) ^ data[length];
        }
        return hash;
    }
}
