/*
 * Hashes each signature of the application's package with a digest object obtained by reflection
 * and compares the hash, read as big-endian ints, with the four ints that checkSignature supplies.
 * Package manager, package name and package info come from reflective calls whose class and method
 * names are decoded from a shared byte table. Failures in those lookups and in the loop become
 * status 3.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.solrotro.android.application.GBApplication;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class SignatureChecker {

    /**
     * Mutable static whose masked or shifted forms are used as decodeString arguments; changing it
     * changes the names decoded.
     */
    private static int seed = 147;

    /**
     * Input for decodeString; single entries also serve as keys, so editing one byte can change
     * several decoded names.
     */
    private static final byte[] stringTable = {108, 53, -68, 37, 1, 18, -33, 20, 5, 11, -7, 9, 1, -20, 22, 15, -5, -2,
            -42, 58, -2, -12, -33, 52, 3, -14, 27, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72, 34, 27, 17, 3,
            -15, 9, 1, -30, 40, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 24, 47, 2, 9,
            -12, 22, -1, -6, -12, 8, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60,
            37, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, 1, 18, -40, 40, 8, 4, -16, 16, -8, 5, 16, -7, 17, 0,
            -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 40, 25, 1, 10, -10, 22, 4, 0, -10, 1, 18, -33, 20,
            5, 11, -7, 9, 1, -25, 40, -5, 12, 1, 18, -33, 20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16};

    /**
     * Produces 33 - lengthKey bytes: the first is 116 - valueKey and each later one is the
     * previous value plus table[position] minus 3, with reads starting at start + 5. For example,
     * lengthKey 29 gives 4 bytes. A lengthKey of 33 or more throws at allocation or on the first
     * write.
     */
    private static String decodeString(int valueKey, int lengthKey, int start) {
        byte[] table = stringTable;
        int index = 0;
        int position = start + 4;
        int value = 116 - valueKey;
        int length;
        byte[] result = new byte[length = 33 - lengthKey];
        int last = length - 1;
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0).intern();
            }
            position++;
            index++;
            value = table[position] + value - 3;
        }
    }

    public static int checkSignature(GBApplication application) {
        return compareSignatures(application,
                IntBuffer.allocate(4).put(795602610).put(1864222422).put(1146799551).put(825687409));
    }

    // 1 when the digest of a signature matches the expected value, 0 when none does, 3 on failure.
    private static int compareSignatures(GBApplication application, IntBuffer expected) {
        Object packageManager;
        try {
            // seed & 0x7F is 147 & 127 = 19, the key reused in several decodes below.
            Class<?> applicationClass = Class.forName(decodeString(seed & 0x7F, stringTable[145], -stringTable[30]));
            int nameKey = stringTable[37] - 1;
            byte lengthKey = stringTable[53];
            packageManager = applicationClass.getMethod(decodeString(nameKey, lengthKey, lengthKey | 0x8F), null)
                    .invoke(application, null);
        } catch (Throwable e) {
            try {
                // Rethrowing the cause and catching it at once makes every failure here, a null
                // cause included, return 3.
                throw e.getCause();
            } catch (Throwable cause) {
                return 3;
            }
        }

        Object packageName;
        try {
            packageName = Class.forName(decodeString(seed & 0x7F, stringTable[145], -stringTable[30]))
                    .getMethod(decodeString(stringTable[37] - 1, seed & 0x7F, stringTable[74]), null)
                    .invoke(application, null);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (Throwable cause) {
                return 3;
            }
        }

        PackageInfo info;
        try {
            Object[] args = new Object[2];
            // The package name and the int 64 are the two arguments of the decoded (String, int)
            // call on the package manager, whose result's signatures field the loop reads.
            args[1] = 64;
            args[0] = packageName;
            int nameKey = seed & 0x7F;
            byte lengthKey = stringTable[35];
            info = (PackageInfo) Class.forName(decodeString(nameKey, lengthKey, lengthKey | 0x4D))
                    .getMethod(decodeString(stringTable[37] - 1, seed & 0x7F, seed - 1), String.class, int.class)
                    .invoke(packageManager, args);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (Throwable cause) {
                return 3;
            }
        }

        try {
            // A null signatures array throws and returns 3; an empty one skips the loop and
            // returns 0.
            for (Signature signature : info.signatures) {
                // The digest object is created again for every signature from the decoded name.
                String digestName = decodeString(stringTable[48] - 1, -stringTable[47], stringTable[97] + 1);
                Object digest;
                try {
                    Object[] args = {digestName};
                    digest = Class.forName(decodeString(stringTable[145], -stringTable[27], stringTable[14]))
                            .getMethod(decodeString(stringTable[37] - 1, stringTable[14], stringTable[0] + 1),
                                    String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Object signatureBytes;
                try {
                    int nameKey = seed & 0x7F;
                    byte lengthKey = stringTable[8];
                    signatureBytes = Class.forName(decodeString(nameKey, lengthKey, lengthKey | 0x72))
                            .getMethod(decodeString(stringTable[35], stringTable[14], stringTable[65]), null)
                            .invoke(signature, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                byte[] hash;
                try {
                    Object[] args = {signatureBytes};
                    // The signature bytes are passed as the single byte[] argument of a decoded
                    // method on the digest.
                    hash = (byte[]) Class.forName(decodeString(stringTable[145], -stringTable[27], stringTable[14]))
                            .getMethod(decodeString(stringTable[53], stringTable[26], stringTable[31]), byte[].class)
                            .invoke(digest, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // IntBuffer equality compares the remaining ints, so only a 16-byte hash can match
                // the four expected ints; rewind restores the expected buffer's position to 0, and
                // the Buffer cast picks the rewind that returns Buffer.
                if (ByteBuffer.wrap(hash).asIntBuffer().equals(((Buffer) expected).rewind())) {
                    return 1;
                }
            }
            return 0;
        } catch (Throwable e) {
        }
        // Reached only when a step inside the loop throws, since the empty catch falls through
        // here.
        return 3;
    }
}
